/*
 * Parcelable pairing a version code with an array of ConnectionConfiguration, written as field 2
 * (the int) and field 3 (the array) inside one object header.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel4.ParcelableBase;
import app.analytics.AppHelpers;
import com.google.android.gms.wearable.ConnectionConfiguration;
import parcel.IdParcelCreator;

public final class ConnectionConfigsData extends ParcelableBase {
    public static final Parcelable.Creator<ConnectionConfigsData> CREATOR = new IdParcelCreator(24);
    public final ConnectionConfiguration[] configurations;
    public final int versionCode;

    public ConnectionConfigsData(final int versionCode, final ConnectionConfiguration[] configurations) {
        this.versionCode = versionCode;
        this.configurations = configurations;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        int beginObjectHeader = AppHelpers.beginObjectHeader(20293, parcel);
        // The call takes field number 2 and 4, and the int written right after it is 4 bytes long.
        AppHelpers.writePackedShorts(parcel, 2, 4);
        parcel.writeInt(this.versionCode);
        // The write flags received by writeToParcel are passed on, so each configuration in the
        // array is written with those same flags.
        AppHelpers.writeParcelableArrayField(parcel, 3, this.configurations, n);
        AppHelpers.finishObjectHeader(beginObjectHeader, parcel);
    }
}
