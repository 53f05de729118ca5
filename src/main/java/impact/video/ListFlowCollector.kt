/*
 * Turns each emitted list of videos into a list of Video entries with Ads entries mixed in, then
 * forwards an immutable copy to a downstream collector. Ad spacing comes from the AdsInterval held
 * in the shared ref, and ad specs come from the view model's queue.
 */
package impact.video

import ads.model.AdPlacementSpec
import ads.model.AdScreenConfigItem
import ads.model.AdsInterval
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.video.VideoItem

// Mode 0 interleaves ads into the emitted video list; mode 1 restarts the latest collecting job.
class ListFlowCollector private constructor(
    private val mode: Int,
    private val ref: Ref.ObjectRef<Any?>,
    private val target: FlowCollector<Any?>,
    private val source: Any,
    private val extra: Any
) : FlowCollector<Any?> {

    constructor(
        target: FlowCollector<Any?>,
        results: ArrayList<Any>,
        ref: Ref.ObjectRef<Any?>,
        viewModel: ImpactVideosViewModel
    ) : this(0, ref, target, results, viewModel)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val list = value as List<VideoItem>
                // Each list is interleaved afresh and handed on as a new list, so a later page shows.
                val res = source as ArrayList<Any>
                res.clear()
                var idx = 0

                for (item in list) {
                    res.add(Video(item))
                    idx++
                    val adsInterval = ref.element as AdsInterval
                    val interval = adsInterval.interval
                    val first = adsInterval.first
                    // && binds tighter than ||. With interval 3 and first 2, ads follow videos 2,
                    // 6, 9, 12…; video 3 gets none because 3 > 5 fails. interval must be nonzero,
                    // since idx % 0 throws.
                    if (idx % interval == 0 && idx > interval + first || idx == first) {
                        val vm = extra as ImpactVideosViewModel
                        // Taking the head and appending it back rotates the queue, so placements
                        // repeat in turn; an empty queue adds no ad.
                        val nextAd = vm.queue.poll() as AdScreenConfigItem?
                        if (nextAd != null) {
                            vm.queue.add(nextAd)
                            res.add(Ads(AdPlacementSpec(nextAd.placement.name, nextAd.placement.adType)))
                        }
                    }
                }
                target.emit(res.toList())
            }
        }
    }
}
