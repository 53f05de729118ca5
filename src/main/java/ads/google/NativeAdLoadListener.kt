/*
 * When a native ad loads, it stops the trace, stores the ad in the slot and prepares it. It then
 * passes the slot, provider, session and flag on to onLoaded.
 */
package ads.google

import ads.model.AdProvider
import ads.model.AdSlot
import ads.AdFetchCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.perf.metrics.Trace

class NativeAdLoadListener(private val trace: Trace, private val ad: GoogleNativeAd, private val onLoaded: (AdSlot, AdProvider, AdFetchCallback?, Boolean) -> Unit, private val reporter: GoogleAdProvider, private val session: AdFetchCallback?, private val flag: Boolean) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        trace.stop()
        ad.nativeAd = nativeAd
        ad.prepareAd()
        onLoaded.invoke(ad, reporter, session, flag)
    }
}
