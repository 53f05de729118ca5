/*
 * Serializes a UserStyleWireFormat as a single map field with id 1. read starts from an object
 * holding an empty map and replaces it with the map read under that id.
 */
package androidx.wear.watchface.style.data;

import androidx.annotation.NonNull;
import androidx.versionedparcelable.VersionedParcel;

public final class UserStyleWireFormatParcelizer {
    public static void write(
            @NonNull UserStyleWireFormat obj,
            @NonNull VersionedParcel parcel) {
        parcel.setSerializationFlags(true, false);
        parcel.writeMap(obj.h, 1);
    }

    @NonNull
    public static UserStyleWireFormat read(@NonNull VersionedParcel parcel) {
        UserStyleWireFormat result = new UserStyleWireFormat();

        result.h = parcel.readMap(result.h, 1);
        return result;
    }
}
