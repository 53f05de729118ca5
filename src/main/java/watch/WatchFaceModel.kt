/*
 * Holds one watch face's display data, lock state and unlock action; only isSoldOut can change.
 */
package watch

data class WatchFaceModel (
    val id: String,
    val name: String,
    val iconUrl: String,
    val isLocked: Boolean,
    val unlockAction: String?,
    var isSoldOut: Boolean
)
