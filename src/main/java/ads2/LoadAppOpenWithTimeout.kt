package ads2

import app.settings.RemoteConfig
import com.amazon.device.ads.DTBAdRequest
import com.applovin.mediation.ads.MaxAppOpenAd
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The bid is awaited first, within the configured timeout, and only then is the MAX app-open load
 * started.
 */
suspend fun loadAppOpenWithTimeout(
    bidRequest: DTBAdRequest, appOpenAd: MaxAppOpenAd,
    placementId: String, adUnitId: String
) {
    val timeout = RemoteConfig.AMAZON_BID_TIMEOUT_MS.getLong()
    // Bounds the wait for the Amazon bid by the configured timeout
    withTimeoutOrNull(timeout) {
        loadAppOpenBid(bidRequest, appOpenAd, placementId, adUnitId)
    }
    // Starts only after the bounded bid wait has returned.
    appOpenAd.loadAd()
}
