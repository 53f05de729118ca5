/*
 * Holds a version and a CheckoutError and writes them as fields 2 and 3, the same layout as
 * ParcelableDataItem; the two differ in their creators.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel4.ParcelableBase;
import app.analytics.AppHelpers;

public final class ParcelableDataItemAlt extends ParcelableBase {

  public static final Parcelable.Creator<ParcelableDataItemAlt> CREATOR = new ParcelCreator( 14 );

  public final CheckoutError payload;
  public final int version;

  public ParcelableDataItemAlt( final int version, final CheckoutError payload ) {
    this.version = version;
    this.payload = payload;
  }

  @Override
  public final void writeToParcel( final Parcel dest, final int flags ) {
    // Every field must be written between this call and finishObjectHeader, which takes the
    // position returned here.
    int headerPos = AppHelpers.beginObjectHeader( 20293, dest );
    AppHelpers.writePackedShorts( dest, 2, 4 );
    dest.writeInt(this.version);
    AppHelpers.writeParcelableField( dest, 3, this.payload, flags );
    AppHelpers.finishObjectHeader( headerPos, dest );
  }

}
