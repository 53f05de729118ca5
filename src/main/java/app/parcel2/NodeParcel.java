/*
 * Describes a node by id, display name, hop count and nearby flag. Equality and hashing use id
 * only. toString builds a readable summary. writeToParcel writes the id and name as string fields
 * 2 and 3, then the hop count as field 4 and the nearby flag as field 5, both as ints.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.foundation.text.selection.ConcatHelpers;

import app.analytics.AppHelpers;
import app.parcel4.ParcelableBase;
import wearapi.NodeInfo;

public final class NodeParcel extends ParcelableBase implements NodeInfo {
    public static final Parcelable.Creator<NodeParcel> CREATOR = new ParcelCreator(9);

    public final String id;

    public final String displayName;

    public final int hops;

    public final boolean isNearby;

    /**
     * The parameter order is id, hops, displayName, isNearby, which differs from the field order,
     * so positional calls must follow the signature.
     */
    public NodeParcel(String id, int hops, String displayName, boolean isNearby) {
        this.id = id;
        this.displayName = displayName;
        this.hops = hops;
        this.isNearby = isNearby;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof NodeParcel)) {
            return false;
        }
        // Only ids are compared, so two nodes with the same id but different names or hop counts
        // are equal.
        return ((NodeParcel) obj).id.equals(this.id);
    }

    @Override
    public final int hashCode() {
        // Hashes id alone, which keeps it consistent with equals.
        return this.id.hashCode();
    }

    @Override
    public final String toString() {
        String displayName = this.displayName;
        String id = this.id;
        int hops = this.hops;
        boolean nearby = this.isNearby;
        // The capacity adds each value's length to the literal lengths, 10 for "Node{" and ",
        // id=", then 7, 11 and 1. For example, "Watch", "a1", 1 and true give 5+10+2+7+1+11+4+1 =
        // 41 characters.
        StringBuilder sb = new StringBuilder(String.valueOf(displayName).length() + 10 + String.valueOf(id).length() + 7 + String.valueOf(hops).length() + 11 + String.valueOf(nearby).length() + 1);
        ConcatHelpers.B(sb, "Node{", displayName, ", id=", id);
        sb.append(", hops=");
        sb.append(hops);
        sb.append(", isNearby=");
        sb.append(nearby);
        sb.append("}");
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = AppHelpers.beginObjectHeader(20293, parcel);
        AppHelpers.writeStringField(parcel, 2, this.id);
        AppHelpers.writeStringField(parcel, 3, this.displayName);
        AppHelpers.writePackedShorts(parcel, 4, 4);
        parcel.writeInt(this.hops);
        AppHelpers.writePackedShorts(parcel, 5, 4);
        // isNearby is written as 1 or 0 under field 5.
        parcel.writeInt(this.isNearby ? 1 : 0);
        AppHelpers.finishObjectHeader(headerPosition, parcel);
    }
}
