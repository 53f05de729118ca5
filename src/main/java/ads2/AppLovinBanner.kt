package ads2

import ads.loader.BannerAd as BaseAdHolder
import ads.AdsRepositoryImpl
import ads.model.AdPlacementSpec
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView

class AppLovinBanner(
    placementId: String,
    location: AdPlacementSpec,
    s: AdsRepositoryImpl?
) : BaseAdHolder(placementId, location, s) {
    var bannerView: AdViewContainer? = null
    var loadedAd: MaxAd? = null
    var maxAdView: MaxAdView? = null

    override val networkName = "applovin"

    /**
     * Destroys the MAX view; does nothing when maxAdView is null. loadedAd
     * and bannerView are left as they are.
     */
    override fun destroy() {
        maxAdView?.let {
            it.destroy()
        }
    }

    override fun getView(): View? = bannerView as View?

    /**
     * The network part is empty until an ad has been loaded.
     */
    override fun toString(): String = "AppLovinBanner(${instanceId} $location »${loadedAd?.networkName ?: ""})"
}
