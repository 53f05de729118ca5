/*
 * Holds an int code and a ConnectionConfiguration, and writes them as one header-wrapped Parcel
 * record. The code goes in field 2, and the configuration is nested as a Parcelable in field 3.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import app.analytics.AppHelpers;
import parcel.IndexedCreator;
import app.parcel4.ParcelableBase;

import com.google.android.gms.wearable.ConnectionConfiguration;

public final class ConnectionConfigParcel extends ParcelableBase {
    public static final Parcelable.Creator<ConnectionConfigParcel> CREATOR = new IndexedCreator(23);

    public final int code;

    public final ConnectionConfiguration configuration;

    public ConnectionConfigParcel(int code, ConnectionConfiguration configuration) {
        this.code = code;
        this.configuration = configuration;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = AppHelpers.beginObjectHeader(20293, parcel);
        AppHelpers.writePackedShorts(parcel, 2, 4);
        parcel.writeInt(this.code);
        // The caller's write flags are passed on unchanged to the nested object's write.
        AppHelpers.writeParcelableField(parcel, 3, this.configuration, flags);
        AppHelpers.finishObjectHeader(headerPosition, parcel);
    }
}
