/*
 * Adapts the SDK's rewarded load callback to the RewardedLoadListener that loadAd sets after
 * construction. Nulling the field once a result is forwarded means this callback no longer keeps
 * that listener reachable.
 */
package ads.google

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

// Hands the first load result to the listener, then drops it
class RewardedLoadCallback : RewardedAdLoadCallback() {
    @JvmField
    var listener: RewardedLoadListener? = null

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        listener?.onAdFailedToLoad(loadAdError)
        listener = null
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        listener?.onAdLoaded(rewardedAd)
        listener = null
    }
}
