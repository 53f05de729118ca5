/*
 * Holds an int code and a ComposableSlots value, and writes them as one header-wrapped Parcel
 * record with the code in field 2 and the slots nested in field 3.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import app.analytics.AppHelpers;
import app.parcel4.ParcelableBase;

public final class ConnectionParcel extends ParcelableBase {
    /**
     * Unlike most records here, the creator is a ParcelCreator from this package, built with 10.
     */
    public static final Parcelable.Creator<ConnectionParcel> CREATOR = new ParcelCreator(10);

    public final int code;

    public final ComposableSlots slots;

    public ConnectionParcel(int code, ComposableSlots slots) {
        this.code = code;
        this.slots = slots;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = AppHelpers.beginObjectHeader(20293, parcel);
        AppHelpers.writePackedShorts(parcel, 2, 4);
        parcel.writeInt(this.code);
        AppHelpers.writeParcelableField(parcel, 3, this.slots, flags);
        AppHelpers.finishObjectHeader(headerPosition, parcel);
    }
}
