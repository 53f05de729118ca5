/*
 * Parcelable subtype that declares no members of its own.
 */
package app.form2;

import android.os.Parcelable;

public interface Savable extends Parcelable {
}
