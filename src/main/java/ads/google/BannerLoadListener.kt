/*
 * Listens to a banner ad view. The first successful load stops the trace, prepares the ad and
 * hands it to session, while each impression is reported on a background coroutine.
 */
package ads.google

import ads.AdFetchCallback
import ads.ReportImpressionAction
import ads.model.AdPlacementSpec
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.perf.metrics.Trace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BannerLoadListener(private val trace: Trace, private val owner: GoogleBannerAd, private val session: AdFetchCallback, private val reporter: GoogleAdProvider, private val placement: String, private val location: AdPlacementSpec) : AdListener() {
    /**
     * Set on the first successful load. After that, any later onAdLoaded or onAdFailedToLoad call
     * returns early, so session.onAdFetched runs at most once per listener.
     */
    private var loaded = false

    override fun onAdLoaded() {
        if (loaded) return
        loaded = true
        trace.stop()
        owner.prepareAd()
        session.onAdFetched(owner)
        owner.finishLoad()
    }

    override fun onAdImpression() {
        val b = owner
        val loadJob = ReportImpressionAction(b.repository, b, null)
        // Fire-and-forget on the IO dispatcher; the callback does not wait for the report.
        CoroutineScope(Dispatchers.IO).launch { loadJob.invokeSuspend(Unit) }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        if (loaded) return
        trace.stop()
        GoogleAdProvider.reportLoadFailure(reporter, error, placement, location, session)
    }
}
