/*
 * Request body pairing target UID strings with the NotificationData to send.
 */
package com.samsung.sree.server

import app.debug.NotificationData

data class SendFCMRequestBody(
    val targetUIDs: List<String>,
    val notificationData: NotificationData
) : BasicRequestBody()
