/*
 * Holds a subtitles URL and an optional SubtitlesStyle, which may be null.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
data class SubtitlesData(val url: String, val style: SubtitlesStyle?)
