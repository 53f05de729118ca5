package continuation2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The result given once warming has completed
 */
@Parcelize
data object WarmerCompleted : Parcelable {
    /**
     * Reports PassiveChallengeWarmerCompleted rather than the object's own name.
     */
    override fun toString(): String = "PassiveChallengeWarmerCompleted"
}
