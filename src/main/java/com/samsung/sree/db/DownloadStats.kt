/*
 * Value record for one remote-url transfer: timestamps, duration, size, content type, cache flag,
 * optional path and exception text.
 */
package com.samsung.sree.db

data class DownloadStats(
    val remoteUrl: String,
    val localPath: String?,
    val startTimeStamp: Long,
    val finishFetchingTimeStamp: Long,
    val finishTimeStamp: Long,
    val durationTimeStamp: Long,
    val exception: String?,
    val dataSize: Long,
    val type: ContentType,
    val fromCache: Boolean
)
