/*
 * Handles an interstitial load. Success stores the ad in owner, attaches kind-1 show callbacks,
 * prepares it, passes it to session and finishes the load. Failure stops the trace and leaves
 * reporting to GoogleAdProvider.
 */
package ads.google

import ads.AdFetchCallback
import ads.model.AdPlacementSpec
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.perf.metrics.Trace

class InterstitialLoadListener(private val trace: Trace, private val owner: GoogleFullScreenAd, private val session: AdFetchCallback, private val reporter: GoogleAdProvider, private val placement: String, private val location: AdPlacementSpec) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        trace.stop()
        owner.ad = ad
        // Kind 1 fits here because FullScreenContentListener casts owner to GoogleFullScreenAd for
        // this kind.
        ad.setFullScreenContentCallback(FullScreenContentListener(owner, 1))
        owner.prepareAd()
        session.onAdFetched(owner)
        owner.finishLoad()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        trace.stop()
        GoogleAdProvider.reportLoadFailure(reporter, error, placement, location, session)
    }
}
