/*
 * Handles an app-open load. On success it stores the ad in owner, wires its show callbacks,
 * prepares it, hands it to session and finishes the load. On failure it stops the trace and leaves
 * reporting to GoogleAdProvider.
 */
package ads.google

import ads.AdFetchCallback
import ads.model.AdPlacementSpec
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.perf.metrics.Trace

class AppOpenLoadListener(private val trace: Trace, private val owner: GoogleFullScreenAd, private val session: AdFetchCallback, private val reporter: GoogleAdProvider, private val placement: String, private val location: AdPlacementSpec) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        trace.stop()
        owner.ad = ad
        // Kind 0 makes both show failure and dismissal call owner.onClosed().
        ad.setFullScreenContentCallback(FullScreenContentListener(owner, 0))
        owner.prepareAd()
        session.onAdFetched(owner)
        owner.finishLoad()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        trace.stop()
        GoogleAdProvider.reportLoadFailure(reporter, error, placement, location, session)
    }
}
