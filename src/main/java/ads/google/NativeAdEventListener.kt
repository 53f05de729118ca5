/*
 * Receives a native ad's click, impression and load-failure events. Clicks reach the ad's click
 * listener once, and impressions are reported on an IO coroutine. Load failures are reported to
 * the session if there is one, and are always passed to onFailed.
 */
package ads.google

import ads.AdFetchCallback
import ads.AdsRepositoryImpl
import ads.ReportImpressionAction
import ads.model.AdPlacementSpec
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.perf.metrics.Trace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NativeAdEventListener(private val trace: Trace, private val session: AdFetchCallback?, private val reporter: GoogleAdProvider, private val placement: String, private val location: AdPlacementSpec, private val onFailed: (String, Boolean) -> Unit, private val flag: Boolean, private val ad: GoogleNativeAd) : AdListener() {
    override fun onAdClicked() {
        // the click listener is notified only once per ad
        if (!ad.clickHandled) {
            ad.clickHandled = true
            ad.clickListener?.onClick(ad)
        }
    }

    override fun onAdImpression() {
        val loadJob = ReportImpressionAction(ad.repository as AdsRepositoryImpl, ad, null)
        CoroutineScope(Dispatchers.IO).launch { loadJob.invokeSuspend(Unit) }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // The trace stops before either failure path runs.
        trace.stop()
        val tag = placement
        // With no session, the failure is not reported to GoogleAdProvider, but onFailed still
        // runs with the placement and flag.
        if (session != null) {
            GoogleAdProvider.reportLoadFailure(reporter, error, tag, location, session)
        }
        onFailed.invoke(tag, flag)
    }
}
