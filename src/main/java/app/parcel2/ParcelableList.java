/*
 * Parcelable pairing a version code with a raw ArrayList of items, written as field 2 (the int)
 * and field 3 (the list) in one object header.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel4.ParcelableBase;
import app.analytics.AppHelpers;
import parcel.IdParcelCreator;

import java.util.ArrayList;

public final class ParcelableList extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableList> CREATOR = new IdParcelCreator(25);
    public final ArrayList items;
    public final int versionCode;

    /**
     * Arguments arrive as list then version, the reverse of the order in which writeToParcel
     * writes them.
     */
    public ParcelableList(final ArrayList items, final int versionCode) {
        this.versionCode = versionCode;
        this.items = items;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        int beginObjectHeader = AppHelpers.beginObjectHeader(20293, parcel);
        AppHelpers.writePackedShorts(parcel, 2, 4);
        parcel.writeInt(this.versionCode);
        // Unlike the nested single-parcelable fields in this package, the list is written without
        // passing on the write flags.
        AppHelpers.writeParcelableListField(parcel, 3, this.items);
        AppHelpers.finishObjectHeader(beginObjectHeader, parcel);
    }
}
