/*
 * Subtitle font settings: a color kept as a string and an integer size.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
data class SubtitlesFont(val color: String, val size: Int)
