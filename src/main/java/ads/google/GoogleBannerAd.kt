/*
 * Wraps a Google AdView as a BannerAd reporting provider "google". adView is lateinit and must be
 * assigned before getView is called.
 */
package ads.google

import android.view.View
import com.google.android.gms.ads.AdView
import ads.AdsRepositoryImpl
import ads.model.AdPlacementSpec
import ads.loader.BannerAd

class GoogleBannerAd(placementId: String, location: AdPlacementSpec, repository: AdsRepositoryImpl?) : BannerAd(placementId, location, repository) {
    lateinit var adView: AdView

    private val provider = "google"

    override fun getProvider(): String = provider

    override fun getView(): View = adView

    override fun toString(): String {
        return "GoogleBanner($adId $adName)"
    }

    override fun destroy() {
        // destroy may run before adView is assigned, and this check avoids
        // UninitializedPropertyAccessException.
        if (::adView.isInitialized) {
            adView.destroy()
        }
    }
}
