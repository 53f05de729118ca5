/*
 * Forwards the Google Mobile Ads reward callback for a rewarded interstitial to the mediation
 * listener as onPartnerAdRewarded for the given partnerAd, logging DID_REWARD before the call.
 */
package com.chartboost.mediation.admobadapter

import com.chartboost.heliumsdk.domain.PartnerAd
import com.chartboost.heliumsdk.domain.PartnerAdListener
import com.chartboost.heliumsdk.utils.PartnerLogController
import com.chartboost.heliumsdk.utils.PartnerLogController.PartnerAdapterEvents.CUSTOM
import com.chartboost.heliumsdk.utils.PartnerLogController.PartnerAdapterEvents.DID_REWARD
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Listener for RewardedInterstitial reward events.
 */
internal class RewardedInterstitialRewardListener(
    private val listener: PartnerAdListener?,
    private val partnerAd: PartnerAd,
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(reward: RewardItem) {
        PartnerLogController.log(DID_REWARD)
        // With a null listener the elvis branch writes a CUSTOM log entry instead, so the reward
        // event still appears in the logs.
        listener?.onPartnerAdRewarded(partnerAd) ?: PartnerLogController.log(
            CUSTOM,
            "Unable to fire onPartnerAdRewarded for AdMob adapter.",
        )
    }
}
