package com.samsung.sree.server

import androidx.annotation.Keep

/**
 * Individual time watched of a video.
 */
@Keep
data class WatchTime(
    val totalSeconds: Int,
    val watchedWhole: Boolean,
)
