/*
 * Requests charge-screen ads for the placements in the active ads config, then reports either an
 * ad to source or the end of the round to onDone, by way of TaskCallback. For medium banners every
 * placement is requested at once (callback mode 0). Otherwise only the placement at index is
 * requested (mode 1), and the callback advances index and calls loadAds(false) after each failure.
 * The loading flag keeps rounds from overlapping and is cleared by the callback; tasks holds the
 * requests still pending.
 */
package app.art.binding2

import ads.AdTask
import ads.AdsLoader as AdsConfigHolder
import ads.AdsRepositoryImpl
import ads.model.AdPlacement
import ads.model.AdPlacementSpec
import ads.AdsRepository
import android.os.SystemClock
import com.zalbenix.utils.AppConsumers
import com.samsung.sree.ads.AdType
import java.lang.ref.WeakReference

class ChargescreenAdLoader(
    val source: AppConsumers,
    private val contextRef: WeakReference<Any>,
    val onDone: ChargescreenTask,
    private val adsRepository: AdsRepository
) {
    var loading = false
    var completedCount = 0
    var index = 0
    var startTime: Long = 0
    var timeout: Long = 0
    var items: List<AdPlacement> = listOf<AdPlacement>()
    val tasks = ArrayList<AdTask>()

    fun loadAds(isStart: Boolean) {
        if (isStart) {
            // isStart restarts at the first placement, while loadAds(false) from TaskCallback
            // keeps the advanced index.
            index = 0
        }
        val repository = adsRepository as AdsRepositoryImpl
        this.timeout = AdsConfigHolder.getActiveConfig().settings.chargescreenReloadTime
        items = AdsConfigHolder.getActiveConfig().chargescreenPlacements
        // An empty placement list finishes at once, ahead of the loading check, so onDone runs
        // even while a round is loading.
        if (items.isEmpty()) {
            onDone.run()
            return
        }
        if (loading) {
            return
        }

        this.startTime = SystemClock.elapsedRealtime()
        this.loading = true

        // Medium banners request every placement at once, other types go through them in order
        if (AdsConfigHolder.getActiveConfig().settings.chargescreenAdType == AdType.BANNER_MEDIUM) {
            for (item: AdPlacement? in items) {
                tasks.add(
                    repository.requestAd(
                        AdPlacementSpec(item!!.name, item.adType),
                        contextRef,
                        TaskCallback(this, 0)
                    )
                )
            }
        } else {
            // Reached once each placement has failed in turn; for example, with 3 placements index
            // becomes 3 after the third failure.
            if (index >= items.size) {
                loading = false
                onDone.run()
                return
            }
            val item = items[index]
            tasks.add(
                repository.requestAd(
                    AdPlacementSpec(item!!.name, item.adType),
                    contextRef,
                    TaskCallback(this, 1)
                )
            )
        }
    }
}
