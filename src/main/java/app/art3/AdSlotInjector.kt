package app.art3

import ads.AdTask
import ads.AdsRepository
import ads.AdsRepositoryImpl
import ads.model.AdPlacement
import ads.model.AdPlacementSpec
import ads.model.AdScreenConfig
import ads.model.FeedTab
import ads.model.NativeAdSlot
import app.cards.CardBinding
import app.feed.OrderedCard
import com.samsung.sree.ads.presentation.widget.AdContainer
import java.lang.ref.WeakReference
import java.util.function.Consumer

/**
 * The ads of one feed. BaseFeedViewModel inserts the cards that createAdCard makes where the
 * feed's screenConfig puts them, after the first reservedCount cards.
 */
class AdSlotInjector(val adsRepository: AdsRepository, val feedTab: FeedTab, val reservedCount: Int) {
    var screenConfig: AdScreenConfig? = null

    /** The ad card at each ad index, kept while the screen config stays the same. */
    val loadedAds = HashMap<Int, OrderedCard>()

    fun createAdCard(index: Int, placement: AdPlacement): OrderedCard = loadedAds.getOrPut(index) {
        AdCard("ad_${feedTab.name.lowercase()}_$index", AdPlacementSpec(placement.name, placement.adType))
    }

    /** A feed card whose AdContainer shows the first ad that loads for the placement. */
    inner class AdCard(private val id: String, private val spec: AdPlacementSpec) : OrderedCard {
        private val binding = CardBinding<android.view.View, Any?> { _, view, _ ->
            val container = view as AdContainer
            (adsRepository as AdsRepositoryImpl).requestAd(spec, WeakReference(container), Consumer<AdTask> { task ->
                if (task.isDone()) container.bind(task.result as NativeAdSlot, null)
            })
        }

        override fun getId() = id
        override fun getCardClass() = AdContainer::class.java
        override fun getData() = spec
        override fun getFactory() = binding
        override fun getOrder() = 0
        override fun getDelayMillis() = 0L
        override fun getSpan() = 0
    }
}
