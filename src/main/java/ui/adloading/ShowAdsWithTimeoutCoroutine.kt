/*
 * Runs the ad flow under the remote-config timeout, in milliseconds. A timeout is handled like
 * finding no ad, and other failures show the no-ads state.
 */
package ui.adloading

import app.settings.RemoteConfig
import com.samsung.sree.ads.presentation.ui.AdLoadingActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class ShowAdsWithTimeoutCoroutine(private val activity: AdLoadingActivity,
                                  private val screen: String?) {
    suspend fun run() {
        try {
            val timeout = RemoteConfig.FULLSCREEN_AD_TIMEOUT.long
            withTimeout(timeout) {
                ShowAdsCoroutine(activity, screen).run()
            }
        } catch (timeout: TimeoutCancellationException) {
            if ("Player" == screen)
                activity.finish()
            else
                AdLoadingActivity.showNoAdsAvailable(activity)
        } catch (e: Exception) {
            // TimeoutCancellationException is caught above; any other cancellation is rethrown so
            // the coroutine still stops.
            if (e is CancellationException) throw e
            AdLoadingActivity.showNoAdsAvailable(activity)
        }

    }
}
