/*
 * Wraps a loaded RewardedAd as a VideoAd for one placement. rewardedAd starts null, so showAd does
 * nothing until it is set. clearAd drops both the listener and the ad, so a later showAd also does
 * nothing until a new ad is assigned.
 */
package ads.google

import android.app.Activity



import com.google.android.gms.ads.rewarded.RewardedAd

import ads.loader.VideoAd

import ads.model.AdPlacementSpec
import ads.AdsRepositoryImpl

class GoogleRewardedVideo(placementId: String, location: AdPlacementSpec, adRepository: AdsRepositoryImpl?) : VideoAd(placementId, location, adRepository, 1) {
    @JvmField
    var rewardedAd: RewardedAd? = null
    @JvmField
    val providerName = "google"

    override fun getProviderName(): String {
        return providerName
    }

    override fun clearAd() {
        this.adListener = null
        this.rewardedAd = null
    }

    override fun showAd(activity: Activity) {
        rewardedAd?.show(activity, com.samsung.android.sdk.samsungpay.v2.payment.AppCallbacks(this, 29))
    }

    override fun toString(): String {
        return "GoogleRewardedVideo(" + getPlacementId() + " " + this.location + ")"
    }
}
