/*
 * Holds an int code, a ParcelFileDescriptor and a boolean, and writes them as one header-wrapped
 * Parcel record. Field 2 carries the code, field 3 carries the descriptor nested as a Parcelable,
 * and field 4 carries the flag as 1 or 0.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import app.analytics.AppHelpers;
import parcel.IndexedCreator;
import app.parcel4.ParcelableBase;

public final class FileDescriptorFlagParcel extends ParcelableBase {
    public static final Parcelable.Creator<FileDescriptorFlagParcel> CREATOR = new IndexedCreator(18);

    public final int code;

    public final ParcelFileDescriptor fileDescriptor;

    public final boolean flag;

    public FileDescriptorFlagParcel(int code, ParcelFileDescriptor fileDescriptor, boolean flag) {
        this.code = code;
        this.fileDescriptor = fileDescriptor;
        this.flag = flag;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = AppHelpers.beginObjectHeader(20293, parcel);
        AppHelpers.writePackedShorts(parcel, 2, 4);
        parcel.writeInt(this.code);
        // The incoming flags are forwarded so the descriptor's own write sees the same options as
        // this record.
        AppHelpers.writeParcelableField(parcel, 3, this.fileDescriptor, flags);
        AppHelpers.writePackedShorts(parcel, 4, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        AppHelpers.finishObjectHeader(headerPosition, parcel);
    }
}
