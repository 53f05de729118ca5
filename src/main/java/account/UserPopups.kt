package account

import com.samsung.sree.account.model.PopupType
import app.store.model.WallpaperFilter

data class UserPopups(
    val type: PopupType?,
    val title: String?,
    val message: String?,
    val rewardId: String?,
    val assetUrl: String?,
    val actionUrl: String?,
    val actionUrl2: String?,
    val rewardType: WallpaperFilter?
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore displayState.
     */
    var displayState = 0

    /** The row's own key, which the table numbers itself: the queries set it as id, the insert and delete read displayState. */
    var id: Int
        get() = displayState
        set(value) { displayState = value }
}
