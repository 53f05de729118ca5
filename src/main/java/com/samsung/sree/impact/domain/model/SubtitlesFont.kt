/*
 * Holds a subtitle font's colour as a string and its integer size.
 */
package com.samsung.sree.impact.domain.model

import androidx.annotation.Keep

@Keep
data class SubtitlesFont(
    val color: String,
    val size: Int,
)
