/*
 * Parcelable pairing a version int with a NotificationItem, written as fields 1 and 2; the version
 * here is field 1, not 2.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel4.ParcelableBase;
import app.analytics.AppHelpers;
import parcel.IdParcelCreator;

public final class ObjectData extends ParcelableBase {
    public static final Parcelable.Creator<ObjectData> CREATOR = new IdParcelCreator(28);
    public final NotificationItem payload;
    public final int version;

    public ObjectData( final int version, final NotificationItem payload) {
        this.version = version;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel( final Parcel parcel, final int flags ) {
        final int obj = AppHelpers.beginObjectHeader( 20293, parcel );
        AppHelpers.writePackedShorts( parcel, 1, 4 );
        parcel.writeInt( this.version );
        // The payload is written as a nested parcelable after the version, using the same flags
        // that writeToParcel received.
        AppHelpers.writeParcelableField( parcel, 2, this.payload, flags );
        AppHelpers.finishObjectHeader( obj, parcel );
    }
}
