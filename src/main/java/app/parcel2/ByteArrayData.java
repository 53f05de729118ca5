/*
 * Wraps one non-null byte array as a parcelable whose writeToParcel emits it as field 1 inside an
 * object header.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel4.ParcelableBase;
import app.analytics.AppHelpers;

import java.util.Objects;

public final class ByteArrayData extends ParcelableBase {
    public static final Parcelable.Creator<ByteArrayData> CREATOR = new ParcelCreator(12);
    public final byte[] data;

    public ByteArrayData(final byte[] array) {
        // A null array fails here with NullPointerException; the array is stored by reference, so
        // later changes by the caller show in data.
        Objects.requireNonNull(array);
        this.data = array;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int beginObjectHeader = AppHelpers.beginObjectHeader(20293, parcel);
        AppHelpers.writeByteArrayField(parcel, 1, data);
        AppHelpers.finishObjectHeader(beginObjectHeader, parcel);
    }
}
