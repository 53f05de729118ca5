/*
 * Holds an int code and a string name, and writes them as one header-wrapped Parcel record with
 * the code in field 2 and the name in field 3.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import app.analytics.AppHelpers;
import parcel.IndexedCreator;
import app.parcel4.ParcelableBase;

public final class CodeNameParcel extends ParcelableBase {
    public static final Parcelable.Creator<CodeNameParcel> CREATOR = new IndexedCreator(22);

    public final int code;

    public final String name;

    public CodeNameParcel(int code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = AppHelpers.beginObjectHeader(20293, parcel);
        AppHelpers.writePackedShorts(parcel, 2, 4);
        parcel.writeInt(this.code);
        // Strings go through writeStringField with their field number, not through a separate tag
        // plus a raw write.
        AppHelpers.writeStringField(parcel, 3, this.name);
        AppHelpers.finishObjectHeader(headerPosition, parcel);
    }
}
