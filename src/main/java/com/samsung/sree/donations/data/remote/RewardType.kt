/*
 * Two boolean flags that say what a Price's reward grants.
 */
package com.samsung.sree.donations.data.remote

import androidx.annotation.Keep

@Keep
data class RewardType(
    val allowNoAds: Boolean,
    val grantsWallpaper: Boolean,
)
