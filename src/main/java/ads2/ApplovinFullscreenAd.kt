/*
 * Wraps an AppLovin MAX full-screen ad whose concrete type depends on adType: 0 means the untyped
 * ad field holds a MaxAppOpenAd, and any other value means a MaxInterstitialAd. destroy, show and
 * toString each branch the same way.
 */
package ads2

import ads.loader.VideoAd
import ads.AdsRepositoryImpl
import ads.model.AdPlacementSpec
import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd

// adType 0 is an app-open ad, any other value an interstitial
class ApplovinFullscreenAd(
    placement: String,
    loc: AdPlacementSpec,
    repo: AdsRepositoryImpl?,
    val adType: Int
) : VideoAd(placement, loc, repo, 0) {

    var loadedAd: MaxAd? = null
    /**
     * Must match adType, because destroy and show cast it to the type that adType picks; while it
     * is null, both calls do nothing.
     */
    var ad: Any? = null

    override val networkName: String = "applovin"

    override fun destroy() {
        when (adType) {
            0 -> {
                // Cleared before the SDK ad is destroyed, so the container is dropped even when ad
                // is null.
                viewContainer = null
                (ad as MaxAppOpenAd?)?.destroy()
            }

            else -> {
                viewContainer = null
                (ad as MaxInterstitialAd?)?.destroy()
            }
        }
    }

    override fun show(activity: Activity) {
        when (adType) {
            0 -> {
                (ad as MaxAppOpenAd?)?.showAd()
            }

            else -> {
                (ad as MaxInterstitialAd?)?.showAd(activity)
            }
        }
    }

    override fun toString(): String {
        return when (adType) {
            0 -> {
                "ApplovinAppOpen(${instanceId} $location »${loadedAd?.networkName ?: ""})"
            }

            else -> {
                "ApplovinInterstitial(${instanceId} " +
                        "$location »${loadedAd?.networkName ?: ""})"
            }
        }
    }
}
