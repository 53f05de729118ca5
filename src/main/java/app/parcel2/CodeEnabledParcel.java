/*
 * Holds an int code and a boolean, and writes them to a Parcel as one record. A header is opened
 * first, then field 2 carries the code and field 3 carries the boolean as 1 or 0, and finally the
 * header is closed at the position saved when it was opened.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import app.analytics.AppHelpers;
import parcel.IndexedCreator;
import app.parcel4.ParcelableBase;

public final class CodeEnabledParcel extends ParcelableBase {
    public static final Parcelable.Creator<CodeEnabledParcel> CREATOR = new IndexedCreator(21);

    public final int code;

    public final boolean enabled;

    public CodeEnabledParcel(int code, boolean enabled) {
        this.code = code;
        this.enabled = enabled;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position has to reach finishObjectHeader once every field has been written.
        int headerPosition = AppHelpers.beginObjectHeader(20293, parcel);
        AppHelpers.writePackedShorts(parcel, 2, 4);
        parcel.writeInt(this.code);
        AppHelpers.writePackedShorts(parcel, 3, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        AppHelpers.finishObjectHeader(headerPosition, parcel);
    }
}
