/*
 * Bundles subtitle font, colour strings, a float bottom padding and integer horizontal margin.
 */
package com.samsung.sree.impact.domain.model

import androidx.annotation.Keep

@Keep
data class SubtitlesStyle(
    val font: SubtitlesFont,
    val backgroundColor: String,
    val windowColor: String,
    val bottomPadding: Float,
    val horizontalMargin: Int,
)
