/*
 * Marker interface extending Android's Parcelable without adding any members.
 */
package coroutines.support;

import android.os.Parcelable;

public interface ParcelableItem extends Parcelable {
}
