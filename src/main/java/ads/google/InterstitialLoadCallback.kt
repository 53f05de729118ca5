/*
 * Adapts the SDK's interstitial load callback to the InterstitialLoadListener that loadAd assigns
 * after construction. Clearing the field after forwarding stops this callback from keeping the
 * listener reachable once the result is delivered.
 */
package ads.google

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

// Hands the first load result to the listener, then drops it
class InterstitialLoadCallback : InterstitialAdLoadCallback() {
    @JvmField
    var listener: InterstitialLoadListener? = null

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        listener?.onAdFailedToLoad(loadAdError)
        listener = null
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        listener?.onAdLoaded(interstitialAd)
        listener = null
    }
}
