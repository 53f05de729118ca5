package com.samsung.sree.server

/**
 * Body asking to push notificationData to every id in targetUIDs.
 */
data class SendFCMRequestBody(
    val targetUIDs: List<String>,
    val notificationData: NotificationData
) : BasicRequestBody()
