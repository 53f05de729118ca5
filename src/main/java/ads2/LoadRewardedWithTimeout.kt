package ads2

import app.settings.RemoteConfig
import com.amazon.device.ads.DTBAdRequest
import com.applovin.mediation.ads.MaxRewardedAd
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The bid is awaited first, within the configured timeout, and only then is the MAX rewarded load
 * started.
 */
suspend fun loadRewardedWithTimeout(
    bidRequest: DTBAdRequest, rewardedAd: MaxRewardedAd,
    placementId: String, adUnitId: String
) {
    val timeout = RemoteConfig.AMAZON_BID_TIMEOUT_MS.getLong()
    // Bounds the wait for the Amazon bid by the configured timeout
    withTimeoutOrNull(timeout) {
        loadRewardedBid(bidRequest, rewardedAd, placementId, adUnitId)
    }
    // Starts only after the bounded bid wait has returned.
    rewardedAd.loadAd()
}
