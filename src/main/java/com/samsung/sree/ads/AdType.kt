/*
 * Enumerates the ad formats; @Keep stops code shrinking from removing or renaming the constants.
 */
package com.samsung.sree.ads

import androidx.annotation.Keep

@Keep
enum class AdType {
    NATIVE,
    SKINNY,
    BANNER_SMALL,
    BANNER_MEDIUM,
    REWARDED,
    INTERSTITIAL,
    APP_OPEN,
    NATIVE_FULLSCREEN
}
