/*
 * Tries ad placements in the order resolveAdList gives, suspending on each request until the
 * task's consumer resumes with a slot, and stops at the first non-null slot. A found slot is shown
 * as a video ad and the root view fades out; with none, the "Player" screen just finishes and
 * other screens show the no-ads state.
 */
package ui.adloading

import ads.AdsRepositoryImpl
import ads.loader.VideoAd
import ads.model.AdSlot
import android.view.View
import com.samsung.sree.R
import com.samsung.sree.ads.presentation.ui.AdLoadingActivity
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.lang.ref.WeakReference

class ShowAdsCoroutine(private val activity: AdLoadingActivity,
                       private val screen: String?) {
    suspend fun run() {
        val orderedAdList = AdLoadingActivity.resolveAdList(activity)
        var ad: AdSlot? = null
        val iter = orderedAdList.iterator()
        while (ad == null && iter.hasNext()) {
            val placement = iter.next()
            ad = suspendCancellableCoroutine { cont: CancellableContinuation<AdSlot?> ->
                val adTask = (activity.adsRepository as AdsRepositoryImpl).requestAd(placement,
                        WeakReference(activity),
                        ContinuationConsumer(cont))
                // Cancelling this coroutine, for example on timeout, also cancels the pending
                // request; adTask may be null.
                cont.invokeOnCancellation { (adTask?.cancel()) }
            }
        }
        if (ad != null) {
            val videoAd = ad as VideoAd
            videoAd.load()
            videoAd.adEventListener = { activity.finish() }
            // A null or empty screen name is reported as "Other".
            videoAd.screenName = if (screen.isNullOrEmpty()) "Other" else screen
            videoAd.show(activity)
            activity.subscription = videoAd

            activity.findViewById<View>(R.id.root).animate()
                    .alpha(0f)
                    .setStartDelay(1000)
                    .start()

        } else {
            if ("Player" == screen)
                activity.finish()
            else
                AdLoadingActivity.showNoAdsAvailable(activity)
        }
    }

}
