/*
 * Holds one notification row: its texts, a color, an icon and an image each given as URL and path,
 * an action URL, a show window as start and end times, and shown, cached and deleted flags.
 */
package com.samsung.sree.db

public data class Notification2(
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
    val deleted: Boolean,
) {
    /**
     * Replaces the generated toString so it prints the name Notification and labels notificationId
     * as id; nulls print as "null", and equals and hashCode stay generated over all fields.
     */
    override fun toString(): String {
        return "Notification(" +
                "id=$notificationId" +
                ", title=$title" +
                ", headline=$headline" +
                ", msg=$msg" +
                ", color=$color" +
                ", iconUrl=$iconUrl" +
                ", iconPath=$iconPath" +
                ", imageUrl=$imageUrl" +
                ", imagePath=$imagePath" +
                ", actionUrl=$actionUrl" +
                ", showTimeStart=$showTimeStart" +
                ", showTimeEnd=$showTimeEnd" +
                ", shown=$shown" +
                ", cached=$cached" +
                ", deleted=$deleted" +
                ")"
    }
}
