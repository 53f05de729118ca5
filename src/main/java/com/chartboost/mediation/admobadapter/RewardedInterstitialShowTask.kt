package com.chartboost.mediation.admobadapter

import android.app.Activity
import android.content.Context
import com.chartboost.heliumsdk.domain.PartnerAd
import com.chartboost.heliumsdk.domain.PartnerAdListener
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import kotlin.coroutines.Continuation

/**
 * Task to show a [com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd] ad.
 */
internal class RewardedInterstitialShowTask(
    private val ad: Any?,
    private val context: Context,
    private val listener: PartnerAdListener?,
    private val partnerAd: PartnerAd,
    private val adapter: AdMobAdapter,
    private val continuation: Continuation<Result<PartnerAd>>,
) {
    /**
     * This method never resumes the continuation itself. The fullscreen callback does that when
     * AdMob reports a show success or failure. context must be an Activity.
     */
    suspend fun run() {
        // This throws if ad is null or not a RewardedInterstitialAd. The exception leaves run
        // before any callback is attached.
        val rewardedAd = ad as RewardedInterstitialAd

        // Callback for AdMob ads to make Chartboost Mediation callbacks and
        // resume coroutine with proper result. It handles ad event callbacks
        // as well.
        val rewardInterstitialFullScreenCallback =
            RewardedInterstitialFullScreenCallback(
                listener,
                partnerAd,
                adapter,
                continuation,
            )

        // Set fullscreen callback to get ad events
        rewardedAd.fullScreenContentCallback = rewardInterstitialFullScreenCallback

        // Set reward listener to handle reward events
        val rewardedListener = RewardedInterstitialRewardListener(listener, partnerAd)

        // Show AdMob ad
        rewardedAd.show(context as Activity, rewardedListener)
    }
}
