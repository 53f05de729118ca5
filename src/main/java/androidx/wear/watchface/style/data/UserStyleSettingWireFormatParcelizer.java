/*
 * Copies the seven fields of a UserStyleSettingWireFormat into a VersionedParcel and back, tagging
 * each with a numeric field id. read builds a fresh object and fills it in the same id order that
 * write uses (1, 100, 2, 3, 4, 5, 6), so a new field has to be added to both sequences in step.
 */
package androidx.wear.watchface.style.data;

import androidx.annotation.NonNull;
import androidx.versionedparcelable.VersionedParcel;

public final class UserStyleSettingWireFormatParcelizer {
    public static void write(
            @NonNull UserStyleSettingWireFormat obj,
            @NonNull VersionedParcel parcel) {
        // Set before the first field so the flags cover every write that follows.
        parcel.setSerializationFlags(false, false);
        parcel.v0(obj.h, 1);
        parcel.m0(obj.n, 100);
        parcel.b0(obj.i, 2);
        parcel.b0(obj.j, 3);
        parcel.s0(obj.k, 4);
        parcel.j0(obj.l, 5);
        parcel.m0(obj.m, 6);
    }

    @NonNull
    public static UserStyleSettingWireFormat read(@NonNull VersionedParcel parcel) {
        UserStyleSettingWireFormat result = new UserStyleSettingWireFormat();

        result.h = parcel.L(result.h, 1);
        result.n = parcel.C(result.n, 100);
        result.i = parcel.q(result.i, 2);
        result.j = parcel.q(result.j, 3);
        result.k = parcel.I(result.k, 4);
        result.l = parcel.z(result.l, 5);
        result.m = parcel.C(result.m, 6);
        return result;
    }
}
