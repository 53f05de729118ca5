/*
 * Holds two strings and a long time, and writes them as one header-wrapped Parcel record. Field 2
 * carries id, field 3 carries name and field 4 carries time.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import app.analytics.AppHelpers;
import app.parcel4.ParcelableBase;

public final class NodeEventParcel extends ParcelableBase {
    public static final Parcelable.Creator<NodeEventParcel> CREATOR = new ParcelCreator(11);

    public final String id;

    public final String name;

    public final long time;

    public NodeEventParcel(String id, String name, long time) {
        this.id = id;
        this.name = name;
        this.time = time;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = AppHelpers.beginObjectHeader(20293, parcel);
        AppHelpers.writeStringField(parcel, 2, this.id);
        AppHelpers.writeStringField(parcel, 3, this.name);
        // The width argument is 8 here, matching the long written next; the int fields elsewhere
        // use 4.
        AppHelpers.writePackedShorts(parcel, 4, 8);
        parcel.writeLong(this.time);
        AppHelpers.finishObjectHeader(headerPosition, parcel);
    }
}
