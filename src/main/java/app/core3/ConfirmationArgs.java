/*
 * Marker interface for Parcelable argument objects; it declares no methods.
 */
package app.core3;

import android.os.Parcelable;

public interface ConfirmationArgs extends Parcelable {
}
