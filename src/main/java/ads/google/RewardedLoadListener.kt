/*
 * Handles a rewarded ad load. Success stores the ad in owner.rewardedAd, attaches show callbacks,
 * prepares it, passes it to session and finishes the load. Failure stops the trace and reports
 * through GoogleAdProvider.
 */
package ads.google

import ads.AdFetchCallback
import ads.model.AdPlacementSpec
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.perf.metrics.Trace

class RewardedLoadListener(private val trace: Trace, private val owner: GoogleRewardedVideo, private val session: AdFetchCallback, private val reporter: GoogleAdProvider, private val placement: String, private val location: AdPlacementSpec) : RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        trace.stop()
        owner.rewardedAd = ad
        // Kind 2 selects the rewarded branch, which casts owner to GoogleRewardedVideo for
        // dismissals.
        ad.setFullScreenContentCallback(FullScreenContentListener(owner, 2))
        owner.prepareAd()
        session.onAdFetched(owner)
        owner.finishLoad()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        trace.stop()
        GoogleAdProvider.reportLoadFailure(reporter, error, placement, location, session)
    }
}
