/*
 * Adds nothing to Parcelable; it serves as the state type that Launcher takes and that
 * LaunchSettings extends.
 */
package app.checkout;

import android.os.Parcelable;

public interface ParcelableKey extends Parcelable {}
