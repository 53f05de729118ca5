/*
 * Parcelable pairing a version int with a string label, written as field 2 and field 3 inside one
 * object header.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel4.ParcelableBase;
import app.analytics.AppHelpers;
import parcel.IdParcelCreator;

public final class StringData extends ParcelableBase {
    public static final Parcelable.Creator<StringData> CREATOR = new IdParcelCreator(27);
    public final String label;
    public final int version;

    /**
     * Neither value is checked, so a null label is stored and passed to writeStringField
     * unchanged.
     */
    public StringData( final int version, final String label) {
        this.version = version;
        this.label = label;
    }

    @Override
    public final void writeToParcel( final Parcel parcel, final int flags ) {
        final int obj = AppHelpers.beginObjectHeader( 20293, parcel );
        AppHelpers.writePackedShorts( parcel, 2, 4 );
        parcel.writeInt( this.version );
        AppHelpers.writeStringField( parcel, 3, this.label );
        AppHelpers.finishObjectHeader( obj, parcel );
    }
}
