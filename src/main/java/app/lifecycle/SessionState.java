/*
 * Marker type for saved session states; extending Parcelable lets them be stored in a
 * SavedStateHandle.
 */
package app.lifecycle;

import android.os.Parcelable;

public interface SessionState extends Parcelable {
}
