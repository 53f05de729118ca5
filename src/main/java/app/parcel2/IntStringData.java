/*
 * Parcelable pairing an int with a string, written as field 2 and field 3 between the begin and
 * finish header calls.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel4.ParcelableBase;
import app.analytics.AppHelpers;

public final class IntStringData extends ParcelableBase {
    public static final Parcelable.Creator<IntStringData> CREATOR = new ParcelCreator(13);
    public final int number;
    public final String text;

    /**
     * Neither argument is checked, so text may be stored as null and is handed to writeStringField
     * as it is.
     */
    public IntStringData(final int number, final String text) {
        this.number = number;
        this.text = text;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int beginObjectHeader = AppHelpers.beginObjectHeader(20293, parcel);
        AppHelpers.writePackedShorts(parcel, 2, 4);
        parcel.writeInt(this.number);
        AppHelpers.writeStringField(parcel, 3, this.text);
        AppHelpers.finishObjectHeader(beginObjectHeader, parcel);
    }
}
