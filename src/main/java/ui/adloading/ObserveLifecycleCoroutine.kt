package ui.adloading

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.samsung.sree.ads.presentation.ui.AdLoadingActivity

class ObserveLifecycleCoroutine(private val activity: AdLoadingActivity,
                                private val screen: String?) {
    /**
     * Suspends until the activity is destroyed. Destroying it cancels the ad flow and its pending
     * request.
     */
    suspend fun run() {
        // Runs the ad flow while the activity is at least created
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            ShowAdsWithTimeoutCoroutine(activity, screen).run()
        }
    }
}
