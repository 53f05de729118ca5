/*
 * Bridges an Amazon bid request to a suspended coroutine: when the bid callback fires, it attaches
 * the bid response or error to the waiting AppLovin MAX ad as a local extra parameter, then
 * resumes the coroutine. The value of kind picks the ad type that second is cast to: 21
 * interstitial, 22 rewarded, 23 banner view, and any other value app open. first must always hold
 * the continuation. Both callbacks resume with success, so a failed bid does not fail the caller's
 * suspension.
 */
package app.dispatch

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import kotlinx.coroutines.CancellableContinuation as ActiveContinuation

/**
 * Shared implementation whose role is chosen by [kind]; [first] and [second] hold that role's state. Here: the
 * Amazon bid callbacks of the AppLovin ads (kinds 21 to 24).
 */
class TypedDispatcher(
    @JvmField val kind: Int,
    @JvmField var first: Any?,
    @JvmField var second: Any?,
) : DTBAdCallback {

    /**
     * Puts continuation into first and ad into second; the two labels are not stored. The kind
     * passed here must match the ad's real type, or the cast in either callback throws
     * ClassCastException.
     */
    constructor(
        primaryLabel: String?,
        secondaryLabel: String?,
        continuation: ActiveContinuation<Unit>,
        ad: Any?,
        kind: Int,
    ) : this(kind, continuation, ad)

    /**
     * The error is only handed to the ad under the "amazon_ad_error" key, and the coroutine then
     * resumes normally, as it does on success.
     */
    override fun onFailure(adError: AdError) {
        when (kind) {
            21 -> {
                val message = adError.message
                val cont = first as ActiveContinuation<Unit>
                // The extra is set only while the coroutine is still waiting, so an ad whose wait
                // was cancelled is left untouched.
                if (cont.isActive) {
                    (second as MaxInterstitialAd).setLocalExtraParameter("amazon_ad_error", adError)
                }
                cont.resumeWith(Result.success(Unit))
            }

            22 -> {
                val message = adError.message
                val cont = first as ActiveContinuation<Unit>
                if (cont.isActive) {
                    (second as MaxRewardedAd).setLocalExtraParameter("amazon_ad_error", adError)
                }
                cont.resumeWith(Result.success(Unit))
            }

            23 -> {
                val message = adError.message
                val cont = first as ActiveContinuation<Unit>
                if (cont.isActive) {
                    (second as MaxAdView).setLocalExtraParameter("amazon_ad_error", adError)
                }
                cont.resumeWith(Result.success(Unit))
            }

            else -> {
                // Any kind outside 21 to 23 lands here, so second must be a MaxAppOpenAd.
                val message = adError.message
                val cont = first as ActiveContinuation<Unit>
                if (cont.isActive) {
                    (second as MaxAppOpenAd).setLocalExtraParameter("amazon_ad_error", adError)
                }
                cont.resumeWith(Result.success(Unit))
            }
        }
    }

    /**
     * Same branching as onFailure, but stores the bid under the "amazon_ad_response" key.
     */
    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        when (kind) {
            21 -> {
                val cont = first as ActiveContinuation<Unit>
                cont.isActive
                if (cont.isActive) {
                    (second as MaxInterstitialAd).setLocalExtraParameter("amazon_ad_response", dtbAdResponse)
                }
                cont.resumeWith(Result.success(Unit))
            }

            22 -> {
                val cont = first as ActiveContinuation<Unit>
                cont.isActive
                if (cont.isActive) {
                    (second as MaxRewardedAd).setLocalExtraParameter("amazon_ad_response", dtbAdResponse)
                }
                cont.resumeWith(Result.success(Unit))
            }

            23 -> {
                val cont = first as ActiveContinuation<Unit>
                cont.isActive
                if (cont.isActive) {
                    (second as MaxAdView).setLocalExtraParameter("amazon_ad_response", dtbAdResponse)
                }
                cont.resumeWith(Result.success(Unit))
            }

            else -> {
                // As in onFailure, every kind other than 21 to 23 is treated as an app open ad.
                val cont = first as ActiveContinuation<Unit>
                cont.isActive
                if (cont.isActive) {
                    (second as MaxAppOpenAd).setLocalExtraParameter("amazon_ad_response", dtbAdResponse)
                }
                cont.resumeWith(Result.success(Unit))
            }
        }
    }
}
