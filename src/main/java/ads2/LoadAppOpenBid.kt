/*
 * Loads an Amazon bid through a TypedDispatcher holding this continuation and the app-open ad,
 * suspending until the continuation is resumed or cancelled.
 */
package ads2

import app.dispatch.TypedDispatcher
import com.amazon.device.ads.DTBAdRequest
import com.applovin.mediation.ads.MaxAppOpenAd
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun loadAppOpenBid(
    bidRequest: DTBAdRequest, appOpenAd: MaxAppOpenAd,
    placementId: String, adUnitId: String
) {
    suspendCancellableCoroutine<Unit> { cont ->
        bidRequest.loadAd(
            TypedDispatcher(placementId, adUnitId, cont, appOpenAd, 24)
        )
    }
}
