/*
 * Loads an Amazon bid through a TypedDispatcher that holds this continuation and the interstitial,
 * suspending until that continuation is resumed or cancelled.
 */
package ads2

import app.dispatch.TypedDispatcher
import com.amazon.device.ads.DTBAdRequest
import com.applovin.mediation.ads.MaxInterstitialAd
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun loadInterstitialBid(
    bidRequest: DTBAdRequest, interstitialAd: MaxInterstitialAd,
    placementId: String, adUnitId: String
) {
    suspendCancellableCoroutine<Unit> { cont ->
        bidRequest.loadAd(
            TypedDispatcher(placementId, adUnitId, cont, interstitialAd, 21)
        )
    }
}
