/*
 * Routes full-screen show events of Google ads to the owning loader task according to kind. Kinds
 * 0 and 1 cast owner to GoogleFullScreenAd and call onClosed on dismissal or show failure. Other
 * kinds cast owner to GoogleRewardedVideo and invoke its onDismissed. Impressions for kinds 0 and
 * 1 launch LoadProviderJob on ServerResponseHandler.logger, while other kinds fall through to the
 * base callback.
 */
package ads.google

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.samsung.sree.server.ServerResponseHandler
import ads.LoadProviderJob
import ads.loader.AdLoaderTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind: 0 = app open, 1 = interstitial, anything else = rewarded
class FullScreenContentListener(private val owner: AdLoaderTask, private val kind: Int) : FullScreenContentCallback() {
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if owner is not a GoogleFullScreenAd, so the
                // kind chosen by each load listener must match the owner type it passes.
                val b = owner as GoogleFullScreenAd
                b.onClosed()
            }
            1 -> {
                val msg = "show error: $error"
                val b = owner as GoogleFullScreenAd
                b.onClosed()
            }
            else -> {
                val msg = "show error: $error"
                val d = owner as GoogleRewardedVideo
                d.onDismissed?.invoke()
            }
        }
    }

    override fun onAdImpression() {
        when (kind) {
            0 -> {
                val b = owner as GoogleFullScreenAd
                // repository!! throws if the ad was built with a null repository.
                CoroutineScope(ServerResponseHandler.logger).launch { LoadProviderJob(b.repository!!, b).run() }
            }
            1 -> {
                val b = owner as GoogleFullScreenAd
                CoroutineScope(ServerResponseHandler.logger).launch { LoadProviderJob(b.repository!!, b).run() }
            }
            else -> {
                super.onAdImpression()
            }
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> {
                val b = owner as GoogleFullScreenAd
                b.onClosed()
            }
            1 -> {
                val b = owner as GoogleFullScreenAd
                b.onClosed()
            }
            else -> {
                val d = owner as GoogleRewardedVideo
                d.onDismissed?.invoke()
            }
        }
    }
}
