/*
 * Identifies a session owner by its id and parcels it as that single string.
 */
package app.lifecycle

import android.os.Parcel
import android.os.Parcelable
import parcel.IndexedCreator

data class Owner(val id: String) : SessionState {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<Owner> = IndexedCreator(24)
  }

  /**
   * Zero flags that the parcel carries no file descriptors.
   */
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
  }
}
