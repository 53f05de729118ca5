/*
 * Request body pairing the target UIDs with the notification data to send them.
 */
package com.samsung.sree.settings.settings_debug

import app.debug.NotificationData
import com.samsung.sree.server.BasicRequestBody

data class SendFCMRequestBody(
        val targetUIDs: List<String>,
        val notificationData: NotificationData) : BasicRequestBody()
