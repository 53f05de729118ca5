/*
 * Describes one video with required id, title and URL and optional extras, extending
 * BasicResponseBody.
 */
package com.samsung.sree.impact.domain.model

import androidx.annotation.Keep
import com.samsung.sree.server.BasicResponseBody

@Keep
data class VideoResponse(
    val id: Int,
    val title: String,
    val videoUrl: String,
    val description: String?,
    val thumbnailUrl: String?,
    val subtitles: SubtitlesData?,
    val voiceLanguage: String?,
) : BasicResponseBody()
