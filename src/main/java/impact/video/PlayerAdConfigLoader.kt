/*
 * Feeds the view model's pager item flow. It first works out the ad interval for the player
 * screen, using the enhanced config when the enhanced-ads preference is on and the basic one
 * otherwise. It then hands every emission of the video list to a ListFlowCollector with the
 * downstream collector, a shared item list and the interval.
 */
package impact.video

import ads.AdsLoader
import ads.model.AdsInterval
import ads.model.FeedTab
import ads.model.AdScreenConfig as ScreenConfiguration
import app.di.PrefKey
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class PlayerAdConfigLoader(
    private val viewModel: ImpactVideosViewModel,
) {
    suspend fun load(collector: FlowCollector<Any?>) {
        // Handed to the collector by reference, so it sees the configured interval
        val interval = Ref.ObjectRef<Any?>()
        // Fallback kept when there is no player config or it has no "exoplayer" placement.
        interval.element = AdsInterval(2, 4)
        val screen = FeedTab.PLAYER
        val screenConfig = AdsLoader.config.basicConfig.screensConfig[screen]
        val screenConfiguration: ScreenConfiguration? =
            if (PrefKey.ENHANCED_ADS.boolean) AdsLoader.config.enhancedConfig.screensConfig[screen] else screenConfig
        val mAdConfig = screenConfiguration
        mAdConfig?.let { config ->
            val adSection = config.items.firstOrNull { it.placement.name == "exoplayer" }
            adSection?.let { section ->
                interval.element = AdsInterval(config.first, section.gap)
            }
        }
        val items = ArrayList<Any>()

        // videos is a StateFlow, whose collect never returns, so load suspends until its coroutine
        // is cancelled.
        viewModel.videos.collect(ListFlowCollector(collector, items, interval, viewModel))

    }
}
