/*
 * Holds one video: id, title and URL are required, and the other fields may be null.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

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
