/*
 * Wraps a list of VideoResponse items, and the list itself may be null.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
data class VideosResponseBody(
    val videos: List<VideoResponse>?,
) : BasicResponseBody()
