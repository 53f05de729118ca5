/*
 * Pairs a subtitles URL with an optional style.
 */
package com.samsung.sree.impact.domain.model

import androidx.annotation.Keep

@Keep
data class SubtitlesData(
    val url: String,
    val style: SubtitlesStyle?,
)
