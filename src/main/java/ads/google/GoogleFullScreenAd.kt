/*
 * Holds a loaded app-open or interstitial ad for showing. The load listeners set ad, show casts it
 * according to kind, and destroy drops both the ad and the onDismissed callback.
 */
package ads.google

import android.app.Activity
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import ads.AdsRepositoryImpl
import ads.model.AdPlacementSpec
import ads.loader.VideoAd

// kind: 0 = app open, anything else = interstitial
class GoogleFullScreenAd(placementId: String, location: AdPlacementSpec, repository: AdsRepositoryImpl?, private val kind: Int) : VideoAd(placementId, location, repository, 0) {
    private val provider = "google"

    override fun getProvider(): String = provider

    override fun toString(): String {
        val sb = StringBuilder()
        if (kind == 0) {
            sb.append("GoogleAppOpen(").append(adId).append(" ")
        } else {
            sb.append("GoogleInterstitial(").append(adId).append(" ")
        }
        return sb.append(location).append(")").toString()
    }

    /**
     * Typed Any so one class can hold either an AppOpenAd or an InterstitialAd. Its runtime type
     * must match kind, or show throws ClassCastException; show does nothing while it is null.
     */
    var ad: Any? = null

    override fun show(activity: Activity) {
        if (kind == 0) {
            (ad as AppOpenAd?)?.show(activity)
        } else {
            (ad as InterstitialAd?)?.show(activity)
        }
    }

    override fun destroy() {
        onDismissed = null
        ad = null
    }
}
