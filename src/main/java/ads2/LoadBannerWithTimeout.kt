package ads2

import app.settings.RemoteConfig
import com.amazon.device.ads.DTBAdRequest
import com.applovin.mediation.ads.MaxAdView
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The bid is awaited first, within the configured timeout, and only then is the banner load
 * started.
 */
suspend fun loadBannerWithTimeout(
    bidRequest: DTBAdRequest, adView: MaxAdView,
    placementId: String, adUnitId: String
) {
    val timeout = RemoteConfig.AMAZON_BID_TIMEOUT_MS.getLong()
    // Bounds the wait for the Amazon bid by the configured timeout
    withTimeoutOrNull(timeout) {
        loadBannerBid(bidRequest, adView, placementId, adUnitId)
    }
    // Starts only after the bounded bid wait has returned.
    adView.loadAd()
}
