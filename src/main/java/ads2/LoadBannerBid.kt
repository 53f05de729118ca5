/*
 * Loads an Amazon bid through a TypedDispatcher holding this continuation and the banner view,
 * suspending until the continuation is resumed or cancelled.
 */
package ads2

import app.dispatch.TypedDispatcher
import com.amazon.device.ads.DTBAdRequest
import com.applovin.mediation.ads.MaxAdView
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun loadBannerBid(
    bidRequest: DTBAdRequest, adView: MaxAdView,
    placementId: String, adUnitId: String
) {
    suspendCancellableCoroutine<Unit> { cont ->
        bidRequest.loadAd(
            TypedDispatcher(placementId, adUnitId, cont, adView, 23)
        )
    }
}
