/*
 * Bundles the subtitle font with background and window colors, bottom padding and horizontal
 * margin.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
data class SubtitlesStyle(
    val font: SubtitlesFont,
    val backgroundColor: String,
    val windowColor: String,
    val bottomPadding: Float,
    val horizontalMargin: Int
)
