/*
 * Marker interface for Android Parcelable items; it adds no members.
 */
package serialization;

import android.os.Parcelable;

public interface ParcelableItem extends Parcelable {
}
