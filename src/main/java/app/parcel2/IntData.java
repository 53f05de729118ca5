/*
 * Parcelable holding one int, written as field 2 within an object header; no field 1 is written.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel4.ParcelableBase;
import app.analytics.AppHelpers;

public final class IntData extends ParcelableBase {

  public static final Parcelable.Creator<IntData> CREATOR = new ParcelCreator( 15 );
  public final int value;

  public IntData( final int value ) {
    this.value = value;
  }

  @Override
  public final void writeToParcel( final Parcel dest, final int flags ) {
    int headerPos = AppHelpers.beginObjectHeader( 20293, dest );
    // The call takes field number 2 and 4, matching the 4 bytes of the int written next.
    AppHelpers.writePackedShorts( dest, 2, 4 );
    dest.writeInt(this.value);
    AppHelpers.finishObjectHeader( headerPos, dest );
  }

}
