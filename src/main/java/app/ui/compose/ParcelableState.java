/*
 * Adds no members beyond Parcelable; implementers need only satisfy Parcelable's contract.
 */
package app.ui.compose;

import android.os.Parcelable;

public interface ParcelableState extends Parcelable {
}
