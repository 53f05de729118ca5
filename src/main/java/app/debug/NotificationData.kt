/*
 * Holds the fields of one debug notification; command and title are required and every other field
 * is nullable.
 */
package app.debug

data class NotificationData(
    val command: String,
    val title: String,
    val body: String?,
    val link: String?,
    val goal: Int?,
    val show_welcome: Boolean?,
    val welcome_title: String?,
    val welcome_body: String?,
    val action: String?,
    val actionUrl: String?,
    val action2: String?,
    val action2Url: String?,
    val ttl: Int?,
    val isDismissible: String?,
    val message: String?,
    val channel_id: String?
)
