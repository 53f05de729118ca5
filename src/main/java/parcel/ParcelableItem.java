/*
 * Marker interface extending Parcelable; it adds no methods of its own.
 */
package parcel;

import android.os.Parcelable;

public interface ParcelableItem extends Parcelable {
}
