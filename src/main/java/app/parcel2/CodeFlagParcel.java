/*
 * Holds an int code and a boolean flag, and writes them as one header-wrapped Parcel record. Field
 * 2 carries the code and field 3 carries the flag as 1 or 0.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import app.analytics.AppHelpers;
import parcel.IndexedCreator;
import app.parcel4.ParcelableBase;

public final class CodeFlagParcel extends ParcelableBase {
    public static final Parcelable.Creator<CodeFlagParcel> CREATOR = new IndexedCreator(19);

    public final int code;

    public final boolean flag;

    public CodeFlagParcel(int code, boolean flag) {
        this.code = code;
        this.flag = flag;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = AppHelpers.beginObjectHeader(20293, parcel);
        // The second argument is the field number; the third is 4, the width of the int written
        // next.
        AppHelpers.writePackedShorts(parcel, 2, 4);
        parcel.writeInt(this.code);
        AppHelpers.writePackedShorts(parcel, 3, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        AppHelpers.finishObjectHeader(headerPosition, parcel);
    }
}
