/*
 * Parcelable carrying a version, flags and a byte array, written in that order as fields 1, 2 and
 * 3 between the begin and finish header calls.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel4.ParcelableBase;
import app.analytics.AppHelpers;

public final class BytesWithFlags extends ParcelableBase {

  public static final Parcelable.Creator<BytesWithFlags> CREATOR = new ParcelCreator( 16 );

  public final byte[] data;
  public final int flags;
  public final int version;

  public BytesWithFlags( final int version, final int flags, final byte[] data ) {
    this.version = version;
    this.flags = flags;
    this.data = data;
  }

  @Override
  public final void writeToParcel( final Parcel dest, final int flags ) {
    // The returned position must reach finishObjectHeader after every field is written, so any new
    // field has to go between these two calls.
    int headerPos = AppHelpers.beginObjectHeader( 20293, dest );
    AppHelpers.writePackedShorts( dest, 1, 4 );
    dest.writeInt( this.version );
    AppHelpers.writePackedShorts( dest, 2, 4 );
    dest.writeInt(this.flags);
    AppHelpers.writeByteArrayField( dest, 3, this.data );
    AppHelpers.finishObjectHeader( headerPos, dest );
  }

}
