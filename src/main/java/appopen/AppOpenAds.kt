package appopen

import ads.AdsLoader
import ads.AdTask
import ads.loader.VideoAd
import ads.model.AdPlacementSpec
import android.app.Activity
import java.lang.ref.WeakReference
import java.util.function.Consumer

/** App-open ads: one is asked for the placement and shown over the screen once it arrives (the topic page opened from the wallpaper). */
object AppOpenAds {
    @JvmStatic
    fun show(activity: Activity, placement: AdPlacementSpec, screen: String) {
        val activityRef = WeakReference(activity)
        AdsLoader.request(AdTask(placement, WeakReference<Any>(activity), Consumer { task ->
            val ad = task.result as? VideoAd ?: return@Consumer
            val activity = activityRef.get() ?: return@Consumer
            // A screen that has gone by the time the ad arrives shows nothing
            if (activity.isFinishing || activity.isDestroyed) return@Consumer
            ad.screenName = screen
            ad.load()
            ad.show(activity)
        }))
    }
}
