/*
 * Wraps a nullable list of videos in a BasicResponseBody response.
 */
package com.samsung.sree.impact.domain.model

import androidx.annotation.Keep
import com.samsung.sree.server.BasicResponseBody

@Keep
data class VideosResponseBody(
    val videos: List<VideoResponse>?,
) : BasicResponseBody()
