/*
 * Defines a stateless singleton SessionState that is parcelled as one int and compares equal to
 * any Observer2 instance.
 */
package app.lifecycle

import android.os.Parcel
import android.os.Parcelable
import parcel.IndexedCreator

object Observer2 : SessionState {
  @JvmField val CREATOR: Parcelable.Creator<Observer2> = IndexedCreator(23)

  override fun describeContents(): Int = 0

  /**
   * Accepts any Observer2, not just this reference, which stays consistent with the constant
   * hashCode below.
   */
  override fun equals(other: Any?) = this === other || other is Observer2

  override fun hashCode() = 642243785

  override fun toString() = "Observer"

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Writes only the int 1, since the object holds no fields.
    dest.writeInt(1)
  }
}
