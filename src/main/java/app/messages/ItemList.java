/*
 * Immutable message holding a key, a label and a raw ArrayList, all set once in the constructor.
 * writeToParcel writes them as fields 2, 3 and 4.
 */
package app.messages;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.analytics.AppHelpers;
import creators.ParcelCreatorFactory;
import app.parcel4.ParcelableBase;

import java.util.ArrayList;

public final class ItemList extends ParcelableBase {
    @NonNull
    public static final Parcelable.Creator<ItemList> CREATOR = new ParcelCreatorFactory(14);

    public final String key;

    public final String label;

    /**
     * Stored as passed, with no copy made here, so later changes to the caller's list appear in
     * the next writeToParcel.
     */
    public final ArrayList items;

    public ItemList(
            String key,
            String label,
            ArrayList items) {

        this.key = key;
        this.label = label;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = AppHelpers.beginObjectHeader(20293, dest);
        AppHelpers.writeStringField(dest, 2, this.key);
        AppHelpers.writeStringField(dest, 3, this.label);
        AppHelpers.writeParcelableListField(dest, 4, this.items);
        AppHelpers.finishObjectHeader(headerStart, dest);
    }
}
