/*
 * Loads an Amazon bid through a TypedDispatcher holding this continuation and the rewarded ad,
 * suspending until the continuation is resumed or cancelled.
 */
package ads2

import app.dispatch.TypedDispatcher
import com.amazon.device.ads.DTBAdRequest
import com.applovin.mediation.ads.MaxRewardedAd
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun loadRewardedBid(
    bidRequest: DTBAdRequest, rewardedAd: MaxRewardedAd,
    placementId: String, adUnitId: String
) {
    suspendCancellableCoroutine<Unit> { cont ->
        bidRequest.loadAd(
            TypedDispatcher(placementId, adUnitId, cont, rewardedAd, 22)
        )
    }
}
