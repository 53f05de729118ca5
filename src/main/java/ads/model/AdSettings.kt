/*
 * Holds ad settings with defaults: zero error delays, entry values and cached-ad count, app-open
 * ads off, a null open-app interval, and a 30000 charge-screen reload time with medium banners.
 */
package ads.model

import com.samsung.sree.ads.AdType

data class AdSettings(
    val chargescreenReloadTime: Long = 30000,
    val chargescreenAdType: AdType = AdType.BANNER_MEDIUM,
    val googleErrorRequestDelay: Long = 0,
    val applovinErrorRequestDelay: Long = 0,
    val amazonErrorRequestDelay: Long = 0,
    val adWallEntryFromCounter: Float = 0F,
    val adWallEntryFromCard: Float = 0F,
    val adWallEntryFromPayFlow: Float = 0F,
    val adWallEntryFromPost: Float = 0F,
    val adWallEntryFromWallpaper: Float = 0F,
    val tlpShowOpenAppIntervalSeconds: Long? = null,
    val appOpenAdsEnabled: Boolean = false,
    val numberOfCachedNativeAds: Long = 0,
)
