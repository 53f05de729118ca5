/*
 * Relays Google Mobile Ads full-screen events for a rewarded interstitial into the mediation SDK.
 * The show outcome goes to the continuation that the show task hands in: success comes from
 * onAdShowedFullScreenContent and failure from onAdFailedToShowFullScreenContent. Dismiss,
 * impression and click go to the optional PartnerAdListener instead. Each event is logged first,
 * and when the listener is null a CUSTOM log entry is written in place of the listener call.
 */
package com.chartboost.mediation.admobadapter

import com.chartboost.heliumsdk.domain.ChartboostMediationAdException
import com.chartboost.heliumsdk.domain.PartnerAd
import com.chartboost.heliumsdk.domain.PartnerAdListener
import com.chartboost.heliumsdk.utils.PartnerLogController
import com.chartboost.heliumsdk.utils.PartnerLogController.PartnerAdapterEvents.CUSTOM
import com.chartboost.heliumsdk.utils.PartnerLogController.PartnerAdapterEvents.DID_CLICK
import com.chartboost.heliumsdk.utils.PartnerLogController.PartnerAdapterEvents.DID_DISMISS
import com.chartboost.heliumsdk.utils.PartnerLogController.PartnerAdapterEvents.DID_TRACK_IMPRESSION
import com.chartboost.heliumsdk.utils.PartnerLogController.PartnerAdapterEvents.SHOW_FAILED
import com.chartboost.heliumsdk.utils.PartnerLogController.PartnerAdapterEvents.SHOW_SUCCEEDED
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlin.coroutines.Continuation

/**
 * Callback for RewardedInterstitial ad show calls.
 */
internal class RewardedInterstitialFullScreenCallback(
    private val listener: PartnerAdListener?,
    private val partnerAd: PartnerAd,
    private val adapter: AdMobAdapter,
    private val continuation: Continuation<Result<PartnerAd>>,
) : FullScreenContentCallback() {
    /**
     * Called when a fullscreen content is dismissed.
     */
    override fun onAdDismissedFullScreenContent() {
        PartnerLogController.log(DID_DISMISS)
        // A dismissal carries no error, hence the null argument; with a null listener the safe
        // call yields null and the elvis branch logs instead.
        listener?.onPartnerAdDismissed(partnerAd, null) ?: PartnerLogController.log(
            CUSTOM,
            "Unable to fire onPartnerAdDismissed for AdMob adapter.",
        )
    }

    /**
     * Called when fullscreen content failed to show.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        PartnerLogController.log(SHOW_FAILED, adError.message)
        // The adapter maps the numeric AdMob error code to a mediation error, which is wrapped in
        // an exception so that the show result the caller awaits is a failure.
        continuation.showRewardedInterstitialResumeOnce(
            Result.failure(ChartboostMediationAdException(adapter.getHeliumError(adError.code))),
        )
    }

    /**
     * Called when fullscreen content is shown.
     */
    override fun onAdShowedFullScreenContent() {
        PartnerLogController.log(SHOW_SUCCEEDED)
        // A successful show resolves the same continuation with the partnerAd; later events such
        // as dismiss go only to the listener and leave the continuation alone.
        continuation.showRewardedInterstitialResumeOnce(Result.success(partnerAd))
    }

    /**
     * Called when an impression is recorded for an ad.
     */
    override fun onAdImpression() {
        PartnerLogController.log(DID_TRACK_IMPRESSION)
        listener?.onPartnerAdImpression(partnerAd) ?: PartnerLogController.log(
            CUSTOM,
            "Unable to fire onPartnerAdImpression for AdMob adapter.",
        )
    }

    /**
     * Called when an ad is clicked.
     */
    override fun onAdClicked() {
        PartnerLogController.log(DID_CLICK)
        listener?.onPartnerAdClicked(partnerAd) ?: PartnerLogController.log(
            CUSTOM,
            "Unable to fire onPartnerAdClicked for AdMob adapter.",
        )
    }
}
