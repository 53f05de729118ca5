/*
 * Holds an int code and two booleans, and writes them as one header-wrapped Parcel record. Field 2
 * carries the code, field 3 carries firstFlag and field 4 carries secondFlag, each flag as 1 or 0.
 * The field numbers follow the write order.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import app.analytics.AppHelpers;
import parcel.IndexedCreator;
import app.parcel4.ParcelableBase;

public final class CodeTwoFlagParcel extends ParcelableBase {
    public static final Parcelable.Creator<CodeTwoFlagParcel> CREATOR = new IndexedCreator(20);

    public final int code;

    public final boolean firstFlag;

    public final boolean secondFlag;

    public CodeTwoFlagParcel(int code, boolean firstFlag, boolean secondFlag) {
        this.code = code;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = AppHelpers.beginObjectHeader(20293, parcel);
        AppHelpers.writePackedShorts(parcel, 2, 4);
        parcel.writeInt(this.code);
        AppHelpers.writePackedShorts(parcel, 3, 4);
        parcel.writeInt(this.firstFlag ? 1 : 0);
        // Each flag gets its own tag with width 4, so secondFlag is written the same way as
        // firstFlag, only under field 4.
        AppHelpers.writePackedShorts(parcel, 4, 4);
        parcel.writeInt(this.secondFlag ? 1 : 0);
        AppHelpers.finishObjectHeader(headerPosition, parcel);
    }
}
