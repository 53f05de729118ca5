/*
 * Relays one app-open load result, success or failure, to the current delegate and then clears
 * delegate, so any later callback reaches no one.
 */
package ads.google

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadForwarder : AppOpenAd.AppOpenAdLoadCallback() {
    var delegate: AppOpenLoadListener? = null

    override fun onAdLoaded(ad: AppOpenAd) {
        delegate?.onAdLoaded(ad)
        delegate = null
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        delegate?.onAdFailedToLoad(error)
        delegate = null
    }
}
