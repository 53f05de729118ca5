/*
 * Pairs a message id with a long timestamp.
 */
package com.samsung.sree.db

data class FcmRecord(
    val msgId: String,
    val timestamp: Long
)
