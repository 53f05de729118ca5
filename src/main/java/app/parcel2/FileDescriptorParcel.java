/*
 * Holds an int code and a ParcelFileDescriptor, and writes them as one header-wrapped Parcel
 * record. The code goes in field 2 and the descriptor is nested in field 3.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import app.analytics.AppHelpers;
import parcel.IndexedCreator;
import app.parcel4.ParcelableBase;

public final class FileDescriptorParcel extends ParcelableBase {
    public static final Parcelable.Creator<FileDescriptorParcel> CREATOR = new IndexedCreator(17);

    public final int code;

    public final ParcelFileDescriptor fileDescriptor;

    public FileDescriptorParcel(int code, ParcelFileDescriptor fileDescriptor) {
        this.code = code;
        this.fileDescriptor = fileDescriptor;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = AppHelpers.beginObjectHeader(20293, parcel);
        AppHelpers.writePackedShorts(parcel, 2, 4);
        parcel.writeInt(this.code);
        // The descriptor is written through writeParcelableField, with the caller's flags passed
        // on.
        AppHelpers.writeParcelableField(parcel, 3, this.fileDescriptor, flags);
        AppHelpers.finishObjectHeader(headerPosition, parcel);
    }
}
