/*
 * Immutable record of one notification: its text, an optional colour, icon, image and action
 * sources, a show-time window, and shown, cached and deleted flags.
 */
package models

data class NotificationModel(
    val notificationId: String,
    val title: String?,
    val headline: String?,
    val msg: String?,
    val color: Int?,
    val iconUrl: String?,
    val iconPath: String?,
    val imageUrl: String?,
    val imagePath: String?,
    val actionUrl: String?,
    val showTimeStart: Long,
    val showTimeEnd: Long,
    val shown: Boolean,
    val cached: Boolean,
    val deleted: Boolean
)
