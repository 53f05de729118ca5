/*
 * Builds the single ordered card list a feed screen shows by merging several LiveData sources.
 * Each source added through addFeedSource is kept in sources and also attached to the cards
 * mediator, so any change schedules a debounced rebuildCards on the main thread. The rebuild joins
 * every source's current list, drops inactive cards, shuffles and sorts them with PostComparator,
 * removes hidden ids, and lets the AdSlotInjector insert ad cards at configured gaps. Subclasses
 * add cards through cardRegistry and ad carousels through carousel, and can swap the post and
 * wallpaper sources at runtime.
 */
package app.feed

import android.os.Handler
import android.os.Looper
import androidx.appcompat.animation.ConsumerDispatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import ads.AdsLoader
import ads.AdsRepositoryImpl
import ads.model.AdNetwork
import ads.model.AdPlacementSpec
import ads.model.AdScreenConfig
import ads.model.AdScreenConfigItem
import ads.AdsRepository
import app.ads.carousel.CarouselPresenter
import app.art.ArtRepository
import app.art3.AdSlotInjector
import app.cards.CardBinding
import app.cards.CardRegistry
import app.core4.SourceListLiveData
import app.dispatch2.CampaignWallpaperLiveData
import app.dispatch2.WallpaperRepository
import app.di.PrefKey
import app.format.FilterPredicate
import app.post.FunctionObserver
import app.evnebex.EvneBexViewModel
import com.samsung.sree.ads.presentation.widget.AdCarouselContainer
import com.samsung.sree.db.DbActionFunction
import com.samsung.sree.db.Screen
import com.samsung.sree.server.MatchPredicate
import post.entity.Post
import java.util.Collections

abstract class BaseFeedViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Starts as an empty list, so rebuildCards always has a previous value to give PostComparator.
     */
    @JvmField val cards: MediatorLiveData<List<OrderedCard?>> = MediatorLiveData<List<OrderedCard?>>()
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    val carousel: SourceListLiveData
    @JvmField val cardRegistry: CardRegistry
    val sources: MutableList<LiveData<*>> = ArrayList<LiveData<*>>()
    @JvmField var cardFeed: CardFeedLiveData? = null
    @JvmField var adSlotter: AdSlotInjector? = null
    /**
     * True until the first rebuildCards ends; PostComparator receives its negation along with the
     * previous list.
     */
    var firstLoad = true
    var wallpaperFeed: CampaignWallpaperLiveData? = null
    /**
     * Decides which field marks a card inactive in rebuildCards: span -1 when true, order -1 when
     * false.
     */
    var useCustomOrder = false
    /**
     * Set while refreshTask is posted, so at most one rebuild is queued; the task clears it before
     * rebuilding.
     */
    var refreshPending = false
    val refreshTask: Runnable = Runnable {
        this.refreshPending = false
        this.rebuildCards()
    }
    /**
     * Cleared whenever setPostSource installs a new post feed.
     */
    val removedIds: MutableSet<String> = LinkedHashSet<String>()
    /**
     * Ids left out of the output after sorting; the cards themselves stay in their sources.
     */
    val hiddenIds: MutableSet<String> = LinkedHashSet<String>()

    /**
     * The carousel and registry are registered first, so their cards lead the list that
     * rebuildCards joins before sorting.
     */
    init {
        this.carousel = SourceListLiveData()
        this.cardRegistry = CardRegistry()
        this.cards.setValue(ArrayList<OrderedCard?>())
        addFeedSource(this.carousel)
        this.addFeedSource(this.cardRegistry)
    }

    /**
     * An emission only schedules a rebuild; the source's value is read later, through sources, in
     * rebuildCards.
     */
    fun addFeedSource(source: MediatorLiveData<*>) {
        sources.add(source)
        cards.addSource(source, FunctionObserver({ o: Any? -> this.scheduleRefresh() }, 19))
    }

    open fun dismissCard(cardId: String?) {
        removeCard(cardId!!)
    }

    /**
     * Sets the new order on the matching registry entry and on every carousel item with that id.
     * No rebuild is scheduled here, so the change shows on the next one.
     */
    fun moveCard(order: Int, id: String) {
        val ci = (cardRegistry.entries as Map<String, LiveDataItem>)[id]
        if (ci != null) {
            ci.order = order
        }

        (carousel.sources as ArrayList<PostItem>).forEach(CardOrderUpdater(id, order))
    }

    fun setScreen(
        screen: Screen,
        feedId: Int,
        artRepository: ArtRepository,
        wallpaperRepository: WallpaperRepository
    ) {
        // Drops the previous wallpaper source first (a no-op on the first call), so only one
        // wallpaper feed contributes cards.
        this.removeFeedSource(this.wallpaperFeed)
        this.wallpaperFeed =
            CampaignWallpaperLiveData(screen.name, feedId, artRepository, wallpaperRepository)
        this.addFeedSource(this.wallpaperFeed!!)
    }

    /**
     * For each placement with a loaded config, adds at most one ad carousel: the break stops after
     * the first source whose network has its debug pref on. The carousel gets order -1 and the
     * first cardSpacings entry as span.
     */
    fun addAdCarousels(adsRepository: AdsRepository, locations: Array<AdPlacementSpec>) {
        for (item in locations) {
            val opt = AdsLoader.config.placements[item.name]
            if (opt != null) {
                for (source in opt.sources) {
                    if (source.provider.getNetwork() == AdNetwork.APPLOVIN && PrefKey.DEBUG_APPLOVIN_ADS.getBoolean() || source.provider.getNetwork() == AdNetwork.GOOGLE && PrefKey.DEBUG_GOOGLE_ADS.getBoolean()) {
                        val span = EvneBexViewModel.cardSpacings.get(0)
                        val p = CarouselPresenter(adsRepository, item)
                        addAdSlot(
                            span,
                            -1,
                            item.name,
                            AdCarouselContainer::class.java,
                            p
                        )
                        break
                    }
                }
            }
        }
    }

    fun addCard(
        span: Int,
        order: Int,
        liveData: LiveData<*>,
        viewFactory: CardBinding<*, *>?,
        cardClass: Class<*>,
        id: String
    ) {
        cardRegistry.addEntry(span, order, liveData, viewFactory, cardClass, id)
    }

    fun addCardWithoutController(
        span: Int,
        order: Int,
        id: String,
        liveData: LiveData<*>,
        cardClass: Class<*>
    ) {
        cardRegistry.addEntry(span, order, liveData, null, cardClass, id)
    }

    /**
     * Replaces the post feed: the old CardFeedLiveData is detached before the new one is attached,
     * and removedIds is reset.
     */
    fun setPostSource(postLiveData: LiveData<List<Post>>) {
        removedIds.clear()
        removeFeedSource(cardFeed)
        cardFeed = null

        val feed = CardFeedLiveData(postLiveData)
        this.cardFeed = feed
        this.addFeedSource(feed)
    }

    fun addAdSlot(span: Int, order: Int, id: String, adClass: Class<*>, type: CardBinding<*, *>) {
        carousel.replaceItem(span, order, id, adClass, type)
    }

    /**
     * Debounces source changes: emissions within 100 ms of the first collapse into one rebuild.
     * For example, three sources changing together post refreshTask only once.
     */
    fun scheduleRefresh() {
        if (!this.refreshPending) {
            this.mainHandler.postDelayed(this.refreshTask, 100L)
            this.refreshPending = true
        }
    }

    fun rebuildCards() {
        refreshPending = false

        val allCards: MutableList<OrderedCard?> = ArrayList()

        for (s in sources) {
            val c: List<OrderedCard?>? = s.getValue() as List<OrderedCard?>?

            if (c != null) {
                allCards.addAll(c)
            }
        }
        val activeCards: MutableList<OrderedCard?> = ArrayList()

        // Keeps a card unless its span is -1 (custom order) or its order is -1 (default order);
        // every entry must be non-null.
        for (c in allCards) {
            if (useCustomOrder && c!!.getSpan() != -1 ||
                !useCustomOrder && c!!.order != -1
            ) activeCards.add(c)
        }
        var result: MutableList<OrderedCard?> = activeCards.toMutableList()

        // pre-shuffle for default sort
        Collections.shuffle(result)

        val existing = cards
        val prev = existing.value
        val comparator = PostComparator(
            this,
            !firstLoad,
            prev
        )
        // sortWith is stable, so cards the comparator ranks equal keep the random relative order
        // from the shuffle.
        result.sortWith { a, b -> comparator(a!!, b!!) }
        val filtered: MutableList<OrderedCard?> = ArrayList()
        for (c in result) {
            if (!hiddenIds.contains(c!!.getId())) {
                filtered.add(c)
            }
        }
        result = filtered.toMutableList()

        if (result is MutableList<*> && adSlotter != null) {
            val ads: AdSlotInjector = adSlotter!!
            val screenConfig: AdScreenConfig? = (ads.adsRepository as AdsRepositoryImpl).getScreenAds(
                ads.feedTab
            )
            // A changed screen config throws away every loaded ad, so ads are built again for the
            // new layout.
            if (ads.screenConfig !== screenConfig) {
                ads.screenConfig = screenConfig
                ads.loadedAds.clear()
            }
            if (ads.screenConfig != null) {
                // count is the number of cards the injector may place ads between; the first ad
                // needs at least first - 1 of them.
                val count: Int = result.size - ads.reservedCount
                var injectAt: Int = ads.screenConfig!!.first - 1
                if (count >= injectAt) {
                    val addLater = result

                    val items: MutableList<AdScreenConfigItem> =
                        ads.screenConfig!!.items

                    // inject first ad
                    addLater.add(injectAt, ads.createAdCard(0, (items[0]).placement))

                    injectAt += (items[0]).gap + 1
                    var adIndex = 0
                    // Each later ad goes gap + 1 positions after the previous one, cycling through
                    // items while count + adIndex reaches injectAt. Example: 10 cards,
                    // reservedCount 0, first 3 and gaps [2, 4] put ads at indices 2, 5, 10 and 13;
                    // adIndex 4 then gives 14 < 18 and the loop stops.
                    while (true) {
                        adIndex++
                        val slot = items[adIndex % items.size]
                        if (count + adIndex < injectAt) break
                        addLater.add(injectAt, ads.createAdCard(adIndex, slot.placement))
                        injectAt += slot.gap + 1
                    }
                }
            }
        }
        // Sets value directly, so rebuildCards must run on the main thread; refreshTask is posted
        // there.
        existing.value = result

        this.firstLoad = false
    }

    /**
     * Cancels a queued rebuild so none runs after clearing, then recycles each registry LiveData
     * that implements Recyclable.
     */
    public override fun onCleared() {
        super.onCleared()
        mainHandler.removeCallbacks(refreshTask)
        refreshPending = false

        (carousel.value as List<*>?)
            ?.forEach(
                ConsumerDispatcher(
                    1,
                )
            )

        for (card in (cardRegistry.entries as Map<String, LiveDataItem>).values) {
            var swipe = card.liveData
            if (swipe is Recyclable) {
                (swipe as Recyclable).recycle()
            }
        }
    }

    fun removeFeedSource(source: LiveData<*>?) {
        if (source != null) {
            sources.remove(source)
            cards.removeSource(source)
        }
    }

    fun removeCard(id: String) {
        cardRegistry.removeMatching(MatchPredicate(id, 4)::test)
    }

    /**
     * Republishes the carousel list only when an item was actually removed, so observers see no
     * empty change.
     */
    fun removeCarouselItem(itemId: String?) {
        val currentList = carousel.sources

        val removed =
            currentList.removeIf(FilterPredicate(DbActionFunction(itemId, 5), 11))
        if (removed) {
            carousel.setValue(
                currentList
            )
        }
    }

    companion object {
        /**
         * Linear search by id that returns the first match's position, or -1 when absent; entries
         * must not be null.
         */
        @JvmStatic
        fun indexOfId(cardId: String?, cards: List<OrderedCard?>): Int {
            var i: Int = 0
            for (card in cards) {
                if ((card!!.id == cardId)) {
                    return i
                }
                i++
            }

            return -1
        }
    }
}
