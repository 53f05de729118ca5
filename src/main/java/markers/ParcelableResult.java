/*
 * Only extends Parcelable and declares no methods of its own.
 */
package markers;

import android.os.Parcelable;

public interface ParcelableResult extends Parcelable {}
