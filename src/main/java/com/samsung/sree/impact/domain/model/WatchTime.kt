/*
 * Holds one watch record: seconds watched and whether the video was watched whole.
 */
package com.samsung.sree.impact.domain.model

import androidx.annotation.Keep

@Keep
data class WatchTime(
    val totalSeconds: Int,
    val watchedWhole: Boolean,
)
