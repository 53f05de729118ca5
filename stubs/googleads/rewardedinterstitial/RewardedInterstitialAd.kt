/* Stand-in for Google Mobile Ads (see ../MobileAds.kt): the rewarded interstitial; closing it earns the reward. */
package com.google.android.gms.ads.rewardedinterstitial

import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.showPlaceholder

class RewardedInterstitialAd(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) =
        showPlaceholder(activity, fullScreenContentCallback) { listener.onUserEarnedReward(RewardItem(1, "reward")) }
}
