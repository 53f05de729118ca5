/*
 * Assembles the updates feed. The init block registers a fixed set of keyed cards and ad slots,
 * installs the unfiltered updates post source and screen, and picks a first carousel index.
 * filter, goalsList and selectedGoal decide which posts feed the list and the carousel:
 * setRefreshing rebuilds both sources for the current filter, refreshes card data and advances the
 * carousel, and switchSource swaps between a single generation-carousel card and a per-post
 * carousel source. carouselIndex is shared state: the goal_info and fact_figure cards derive their
 * data from it, and advanceCarouselPage moves it. Every FOR_YOU path dereferences goalsList with
 * !!, so that filter needs goalsList assigned first.
 */
package app.feed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Observer
import post.entity.Post
import kotlinx.coroutines.flow.Flow
import app.store.model.StoreProduct
import app.store.model.UnlockActions
import androidx.lifecycle.map
import androidx.lifecycle.asLiveData
import ads.AdsRepositoryImpl
import app.ads.carousel.CardBinder as AdCarouselCardBinder
import app.ads.carousel.AdCarouselSource
import ads.model.FeedTab
import app.art.ArtRepository
import app.card.helper.StoreProductCardBinder
import app.cards.ActiveLiveData
import app.cards.CardBinder
import app.cards.FeedCardBinder
import app.cards.CardRegistry
import app.cards.CardsMediator
import app.cards.CarouselBinder
import com.samsung.sree.cards.CardGenerationCarousel
import app.cards.ChargeScreenCard
import app.cards.ForwardingCallback
import app.cards.GoalCardBinder
import app.cards.LockscreenCardBinder
import app.cards.LockscreenLiveData
import app.cards.LockscreenMode
import app.cards.NormalCardBinder
import app.cards.PostsMediatorLiveData
import app.cards.PriceLiveData
import app.cards.ProductSelector
import app.cards.Refreshable
import app.cards.RefreshingLiveData
import app.cards.SettingsObserver
import app.cards.SourceMediatorLiveData
import app.core3.SwitchFunction
import app.core4.AppUtils
import app.core4.BundleUtils
import app.core4.LiveDataUtils
import app.core4.LocaleCurrencySettings
import app.core4.PrefLiveData
import app.generation.PostsMediatorLiveData as DownloadStatisticLiveData
import app.cards.SubscriptionStatusLiveData
import app.di.PrefKey
import app.donations.DonationRepository2
import app.dispatch2.WallpaperRepository
import app.format.ValueMapper
import app.leaderboard.LeaderboardRepository
import app.post.FunctionObserver
import app.post.PostRepository
import app.settings.RemoteConfig
import app.stats.SyncTask
import app.stats.click.DonationStatsLiveData
import app.stats.click.StatsCardBinder
import app.store.ZenEarningsLiveData
import app.store2.UnlockRepository
import app.store2.StoreRepository
import com.samsung.sree.R
import com.samsung.sree.cards.CardBase
import com.samsung.sree.cards.CardBaseWide
import com.samsung.sree.cards.CardDownloadStatistic
import com.samsung.sree.cards.CardFilterInfo
import com.samsung.sree.cards.CardLeaderboard
import com.samsung.sree.cards.CardPostNormal
import com.samsung.sree.cards.CardSeeMoreUpdates
import com.samsung.sree.db.EarningsLiveData
import com.samsung.sree.db.RoomQueryFunction
import com.samsung.sree.db.Screen
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.leaderboard.domain.model.LeaderboardType
import com.samsung.sree.stats.presentation.cards.global.CardStatSingle
import com.samsung.sree.stats.presentation.cards.global.CardStatsCarousel
import com.samsung.sree.store.presentation.cards.CardStoreProduct
import com.samsung.sree.widget.CardGartaDex
import ads.AdsRepository

class UpdatesViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    postRepository: PostRepository,
    val leaderboardRepository: LeaderboardRepository,
    goalRepository: UnlockRepository,
    donationRepository: DonationRepository2,
    artRepository: ArtRepository,
    statsRepository: WallpaperRepository,
    adsRepository: AdsRepository,
    supportRepository: SyncTask
) : BaseFeedViewModel(savedStateHandle) {
    val statsSource: ZenEarningsLiveData
    /**
     * Last tab index given to switchSource, reused by setRefreshing to rebuild the same tab; 1
     * selects the generation-carousel card and any other value selects the per-post source.
     */
    var carouselPage = 1
    /**
     * Goal id used under the GOAL filter; its default of -1 is also the value the ALL branches
     * pass to getPostsWithCondition.
     */
    var selectedGoal = -1
    var goalIndex = 0
    val statsRepository: WallpaperRepository
    /**
     * Built once in init from cardFeed and shown as the see_more card.
     */
    var seeMoreSource: LiveData<*>? = null
    val adsRepository: AdsRepository
    val artRepository: ArtRepository
    /**
     * Assigned only when AD_MAX_TO_REWARD is nonzero; while it is null, refreshGoalList does
     * nothing.
     */
    var walletCards: ProductSelector? = null
    val supportRepository: SyncTask
    /**
     * Built with the narrow or wide layout flag; setRefreshing calls postNextCard on it on every
     * refresh.
     */
    var statsAdapter: DonationStatsLiveData
    /**
     * Starts as null and backs the card_filter_info card.
     */
    val filterInfo = MutableLiveData<Int?>(null)
    var filter = UpdatesFilter.ALL
    /**
     * switchSource keeps at most one of pageSource and carouselSource non-null, removing the other
     * from the feed.
     */
    var pageSource: SourceMediatorLiveData? = null
    var carouselSource: PostsMediatorLiveData? = null
    /**
     * Null until the first advanceCarouselPage call, which happens at the end of init.
     */
    val carouselIndex = MutableLiveData<Int?>()
    val postRepository: PostRepository
    /**
     * True when the card container has exactly one column; it chooses between the stats carousel
     * and the single stat card.
     */
    var isNarrow: Boolean
    val cardSource: ActiveLiveData
    val donationRepository: DonationRepository2
    /**
     * Goal ids for the FOR_YOU filter; they must be non-null for that filter, and non-empty for
     * advanceCarouselPage.
     */
    var goalsList: ArrayList<Int>? = null

    /**
     * Under ALL, the first call picks a random index from 1 to 17, and later calls step by one and
     * wrap, so 17 becomes 1 and 5 becomes 6. FOR_YOU picks a random entry of goalsList, and
     * nextInt throws if that list is empty. GOAL always uses selectedGoal.
     */
    fun advanceCarouselPage() {
        when (filter) {
            UpdatesFilter.ALL -> if (carouselIndex.value == null) {
                carouselIndex.value = BundleUtils.getThreadRandom().nextInt(17) + 1
            } else {
                val next = carouselIndex.value!! + 1
                carouselIndex.value = if (next <= 17) next else 1
            }

            UpdatesFilter.FOR_YOU -> carouselIndex.value =
                goalsList!![BundleUtils.getThreadRandom().nextInt(goalsList!!.size)]

            UpdatesFilter.GOAL -> carouselIndex.value = selectedGoal
        }
    }

    /**
     * Adds these card keys to hiddenIds; most of them match keys registered in init, and the three
     * subscribe keys do not.
     */
    fun registerCardKeys() {
        hiddenIds.add("lightbox")
        hiddenIds.add("ad_wall_entry")
        hiddenIds.add("card_leaderboard_global")
        hiddenIds.add("card_leaderboard_country")
        hiddenIds.add("enable_lockscreen")
        hiddenIds.add("enable_chargescreen")
        hiddenIds.add("add_widget")
        hiddenIds.add("developed_by_un")
        hiddenIds.add("enable_chargescreen_2")
        hiddenIds.add("samsung_matching")
        hiddenIds.add("learn_about_goals")
        hiddenIds.add("how_app_works")
        hiddenIds.add("stats_carousel")
        hiddenIds.add("stat_single")
        hiddenIds.add("give_directly")
        hiddenIds.add("can_you_read_english")
        hiddenIds.add("subscribe_specific_amount")
        hiddenIds.add("subscribe_general")
        hiddenIds.add("subscribe_specific_goal")
    }

    /**
     * When need is true, the current cards are republished through pickVariants and the post
     * source stays unchanged. When it is false, the post source is rebuilt for the filter. Both
     * paths then rebuild the carousel sources, refresh card data and move the carousel.
     */
    fun setRefreshing(need: Boolean) {
        useCustomOrder = need
        if (need) {
            val feed = cardFeed
            if (feed != null) {
                feed.publishCards(feed.pickVariants(feed.cards, true))
            }
        } else {
            when (filter) {
                UpdatesFilter.ALL -> setPostSource(
                    postRepository.getPostsWithCondition(
                        Screen.UPDATES,
                        -1,
                        donationRepository.observeSubscriptions()
                    )
                )

                // FOR_YOU queries posts for all goals in goalsList and merges them with the
                // subscription stream, instead of using getPostsWithCondition.
                UpdatesFilter.FOR_YOU -> {
                    val lastData = donationRepository.observeSubscriptions()
                    val posts = postRepository.postDao.queryPosts(Screen.UPDATES.name, goalsList!!)
                    setPostSource(postRepository.mergeSources(posts, lastData))
                }

                UpdatesFilter.GOAL -> setPostSource(
                    postRepository.getPostsWithCondition(
                        Screen.UPDATES,
                        selectedGoal,
                        donationRepository.observeSubscriptions()
                    )
                )
            }
        }
        // Both carousel sources are dropped first; otherwise the null checks in switchSource would
        // keep the queries built for the previous filter.
        removeFeedSource(pageSource)
        pageSource = null
        removeFeedSource(carouselSource)
        carouselSource = null
        switchSource(carouselPage)
        statsAdapter.postNextCard()
        // Iterates over a snapshot copy, so changes to cardRegistry during the refresh calls do
        // not disturb this loop.
        for (item in ArrayList(cardRegistry.value ?: emptyList())) {
            val d = item.liveData
            // PriceLiveData is tested first, so such an item gets selectPrice and not refresh,
            // even if it is also Refreshable.
            if (d is PriceLiveData) {
                d.selectPrice()
            } else if (d is Refreshable) {
                d.refresh()
            }
        }
        // The index advances before it is read, so setScreen receives the new carousel index.
        advanceCarouselPage()
        val index = carouselIndex.value
        if (index != null) {
            setScreen(Screen.UPDATES, index, artRepository, statsRepository)
        }
        // goal_info and fact_figure are added again under the same keys as in init, still derived
        // from carouselIndex.
        addCard(
            60,
            33,
            carouselIndex.map<Int?, Any?>(
                SwitchFunction(17)
            ),
            GoalCardBinder(true),
            CardBaseWide::class.java,
            "goal_info"
        )
        addCardWithoutController(
            65,
            34,
            "fact_figure",
            LiveDataUtils.switchMap(
                carouselIndex,
                ValueMapper(20),
                ValueMapper(21)
            ), CardGartaDex::class.java
        )
        // quick_donate is added again with the current carousel index, except for India-locale
        // users, matching the gate in init.
        if (!LocaleCurrencySettings.isIndiaUser()) {
            addCard(
                50,
                50,
                PriceLiveData(donationRepository, carouselIndex.value),
                FeedCardBinder(21),
                CardBase::class.java,
                "quick_donate"
            )
        }
        scheduleRefresh()
    }

    /**
     * Feeds the store product selector the goal ids for the current filter and re-picks its item:
     * an empty list under ALL, all of goalsList under FOR_YOU, and only selectedGoal under GOAL.
     */
    fun refreshGoalList() {
        val selector = walletCards
        if (selector != null) {
            when (filter) {
                UpdatesFilter.ALL -> {
                    selector.selectedIds = emptyList()
                    selector.value = selector.pickItem()
                }

                UpdatesFilter.FOR_YOU -> {
                    selector.selectedIds = goalsList!!
                    selector.value = selector.pickItem()
                }

                UpdatesFilter.GOAL -> {
                    selector.selectedIds = listOf(selectedGoal)
                    selector.value = selector.pickItem()
                }
            }
        }
    }

    /**
     * Tab 1 shows a single generation-carousel card, and any other tab adds a
     * PostsMediatorLiveData over the same carousel query. Each source is built only while its
     * field is null, so calling this again with the same tab after a filter change keeps the old
     * query unless setRefreshing has cleared it.
     */
    fun switchSource(selectedTabIndex: Int) {
        carouselPage = selectedTabIndex
        if (selectedTabIndex == 1) {
            if (pageSource == null) {
                // Picks the carousel query by filter: every carousel post for ALL, posts for the
                // goalsList ids for FOR_YOU, and posts filtered to selectedGoal for GOAL.
                val posts = when (filter) {
                    UpdatesFilter.ALL -> postRepository.getScreenPosts(Screen.UPDATES_CAROUSEL)
                    UpdatesFilter.FOR_YOU -> postRepository.postDao.queryPosts(Screen.UPDATES_CAROUSEL.name, goalsList!!)
                    UpdatesFilter.GOAL -> postRepository.getScreenPostsFiltered(Screen.UPDATES_CAROUSEL, selectedGoal)
                }
                val source = SourceMediatorLiveData()
                // Each emission of the query becomes one generation carousel card, or no card while
                // there are no carousel posts.
                source.addSource(posts) { list ->
                    source.value = if (list.isNullOrEmpty()) emptyList<PostItem>()
                    else listOf(PostItem("generation_carousel", CardGenerationCarousel::class.java, CarouselBinder(), list, 1, 1))
                }
                pageSource = source
                addFeedSource(source)
            }
            // The per-post source is removed so that only the page source feeds the feed on this
            // tab.
            removeFeedSource(carouselSource)
            carouselSource = null
        } else {
            if (carouselSource == null) {
                // Uses the same filter-to-query choice as the tab-1 branch, so both tabs show the
                // same posts in different card forms.
                val posts = when (filter) {
                    UpdatesFilter.ALL -> postRepository.getScreenPosts(Screen.UPDATES_CAROUSEL)
                    UpdatesFilter.FOR_YOU -> postRepository.postDao.queryPosts(Screen.UPDATES_CAROUSEL.name, goalsList!!)
                    UpdatesFilter.GOAL -> postRepository.getScreenPostsFiltered(Screen.UPDATES_CAROUSEL, selectedGoal)
                }
                val source = PostsMediatorLiveData(posts)
                carouselSource = source
                addFeedSource(source)
            }
            // Mirrors the tab-1 branch and drops the page source so the two carousel forms never
            // coexist.
            removeFeedSource(pageSource)
            pageSource = null
        }
    }

    /**
     * Each when over filter in this class covers all three values and so needs no else branch.
     */
    enum class UpdatesFilter {
        ALL,
        FOR_YOU,
        GOAL
    }

    companion object {
        const val STABLE = 0
    }

    init {
        this.postRepository = postRepository
        this.donationRepository = donationRepository
        this.artRepository = artRepository
        this.statsRepository = statsRepository
        this.adsRepository = adsRepository
        this.supportRepository = supportRepository
        // Backs the lightbox card. Only with the HIGHLIGHT_CARD preference on is it fed, with the
        // first LIGHTBOX post or null when that list is empty.
        cardSource = ActiveLiveData(0)
        if (PrefKey.HIGHLIGHT_CARD.boolean) {
            cardSource.addSource<List<Post>>(
                postRepository.getScreenPosts(Screen.LIGHTBOX),
                Observer<List<Post>> { posts -> cardSource.value = posts.firstOrNull() }
            )
        }
        // A column count of exactly 1 counts as narrow; any other count uses the wide stats card.
        isNarrow = application.resources.getInteger(R.integer.card_container_columns) == 1
        statsAdapter = DonationStatsLiveData(isNarrow)
        statsSource = ZenEarningsLiveData(postRepository, supportRepository)
        if (PrefKey.DEBUG_RESOURCES_PROFILE.boolean) {
            // Debug card fed by four live queries on the download statistics table
            val statistic = DownloadStatisticLiveData()
            val db = SreeDatabase.getInstance()
            val firstQuery = db.invalidationTracker
                .createLiveData(arrayOf("downloadStats"), false, RoomQueryFunction(16))
            statistic.posts = firstQuery
            val secondQuery = db.invalidationTracker
                .createLiveData(arrayOf("downloadStats"), false, RoomQueryFunction(15))
            statistic.unlocks = secondQuery
            val thirdQuery = db.invalidationTracker
                .createLiveData(arrayOf("downloadStats"), false, RoomQueryFunction(14))
            statistic.members = thirdQuery
            val fourthQuery = db.invalidationTracker
                .createLiveData(arrayOf("downloadStats"), false, RoomQueryFunction(13))
            statistic.donationSettings = fourthQuery
            // Each of the four queries is forwarded with its own index from 0 to 3, so the
            // mediator can tell which query emitted.
            statistic.addSource(firstQuery, FunctionObserver(ForwardingCallback(statistic, 0), 10))
            statistic.addSource(secondQuery, FunctionObserver(ForwardingCallback(statistic, 1), 10))
            statistic.addSource(thirdQuery, FunctionObserver(ForwardingCallback(statistic, 2), 10))
            statistic.addSource(fourthQuery, FunctionObserver(ForwardingCallback(statistic, 3), 10))
            addCard(
                0,
                0,
                statistic,
                CardBinder(0),
                CardDownloadStatistic::class.java,
                "card_download_statistic"
            )
        }
        addCard(0, 0, filterInfo, FeedCardBinder(5), CardFilterInfo::class.java, "card_filter_info")
        addCard(2, -1, cardSource, NormalCardBinder(), CardPostNormal::class.java, "lightbox")
        // The store product card exists only when AD_MAX_TO_REWARD is nonzero, and goalRepository
        // must then be a StoreRepository, or this cast throws ClassCastException.
        if (PrefKey.AD_MAX_TO_REWARD.int != 0) {
            val unlockRepositoryImpl = goalRepository as StoreRepository
            val selector = ProductSelector(
                (unlockRepositoryImpl.localSource.observeStoreProducts() as Flow<List<StoreProduct>>).asLiveData(),
                (unlockRepositoryImpl.localSource.observeUnlockActions() as Flow<List<UnlockActions>>).asLiveData(),
                adsRepository
            )
            walletCards = selector
            addCard(
                2,
                2,
                selector,
                StoreProductCardBinder(goalRepository, adsRepository),
                CardStoreProduct::class.java,
                "card_store_product"
            )
        }
        addCard(
            15,
            80,
            AdCarouselSource(adsRepository),
            AdCarouselCardBinder(0),
            CardBaseWide::class.java,
            "ad_wall_entry"
        )
        // The global and country leaderboard cards share one leaderboard stream, and CardsMediator
        // is given the type for each card.
        addCard(
            16,
            80,
            CardsMediator(LeaderboardType.GLOBAL, leaderboardRepository.observeLeaderboards()),
            FeedCardBinder(17),
            CardLeaderboard::class.java,
            "card_leaderboard_global"
        )
        addCard(
            20,
            60,
            CardsMediator(LeaderboardType.COUNTRY, leaderboardRepository.observeLeaderboards()),
            FeedCardBinder(17),
            CardLeaderboard::class.java,
            "card_leaderboard_country"
        )
        addCard(
            20,
            60,
            ActiveLiveData(),
            LockscreenCardBinder(),
            CardBase::class.java,
            "enable_lockscreen"
        )
        addCard(
            20,
            60,
            LockscreenLiveData(LockscreenMode.LOCKSCREEN_ON),
            ChargeScreenCard(),
            CardBase::class.java,
            "enable_chargescreen"
        )
        addCard(21, 61, CardRegistry(application), FeedCardBinder(1), CardBaseWide::class.java, "add_widget")
        addAdSlot(30, 70, "developed_by_un", CardBase::class.java, FeedCardBinder(16))
        addCard(
            45,
            -1,
            LockscreenLiveData(LockscreenMode.LOCKSCREEN_OFF),
            ChargeScreenCard(),
            CardBase::class.java,
            "enable_chargescreen_2"
        )
        // samsung_matching is added only when the remote DOUBLE_DONATION flag is true.
        if (RemoteConfig.DOUBLE_DONATION.boolean) {
            addAdSlot(47, 40, "samsung_matching", CardBaseWide::class.java, FeedCardBinder(24))
        }
        addAdSlot(55, 70, "learn_about_goals", CardBase::class.java, FeedCardBinder(18))
        // goal_info and fact_figure both derive from carouselIndex, which is null until
        // advanceCarouselPage runs at the end of init.
        addCard(
            60,
            33,
            carouselIndex.map<Int?, Any?>(SwitchFunction(17)),
            GoalCardBinder(true),
            CardBaseWide::class.java,
            "goal_info"
        )
        addCardWithoutController(
            65,
            34,
            "fact_figure",
            LiveDataUtils.switchMap(
                carouselIndex,
                ValueMapper(20),
                ValueMapper(21)
            ), CardGartaDex::class.java
        )
        addCard(
            90,
            -1,
            RefreshingLiveData(),
            FeedCardBinder(0),
            CardBaseWide::class.java,
            "how_app_works"
        )
        // Exactly one of stat_single and stats_carousel is registered, and both take their data
        // from statsAdapter.
        if (!isNarrow) {
            addCard(
                18,
                55,
                statsAdapter,
                StatsCardBinder(0),
                CardStatSingle::class.java,
                "stat_single"
            )
        } else {
            addCard(
                18,
                55,
                statsAdapter,
                StatsCardBinder(1),
                CardStatsCarousel::class.java,
                "stats_carousel"
            )
        }
        // India-locale users get neither give_directly nor quick_donate.
        if (!LocaleCurrencySettings.isIndiaUser()) {
            addCard(
                30,
                -1,
                EarningsLiveData(donationRepository),
                FeedCardBinder(7),
                CardBase::class.java,
                "give_directly"
            )
            addCard(
                50,
                50,
                PriceLiveData(donationRepository),
                FeedCardBinder(21),
                CardBase::class.java,
                "quick_donate"
            )
        }
        // The first source matches the default ALL filter, in the same form setRefreshing uses for
        // ALL.
        setPostSource(
            postRepository.getPostsWithCondition(
                Screen.UPDATES,
                -1,
                donationRepository.observeSubscriptions()
            )
        )
        setScreen(Screen.UPDATES, -1, artRepository, statsRepository)
        if (seeMoreSource == null) {
            // cardFeed must already be non-null here, since it is dereferenced with !!.
            seeMoreSource = cardFeed!!.map<List<CardEntry>, Any?>(
                SwitchFunction(18)
            )
        }
        addCardWithoutController(100, 100, "see_more", seeMoreSource!!, CardSeeMoreUpdates::class.java)
        // The English prompt lands at a random position between 30 and 79
        val randomizedIndex = BundleUtils.getThreadRandom().nextInt(50) + 30
        // The prompt card observes both the switch-to-English click flag and the stored language
        // preference, each tagged with its own index for SettingsObserver.
        val readEnglish = SubscriptionStatusLiveData()
        val switchToEnglishClicked = PrefKey.SWITCH_TO_ENGLISH_CLICKED.liveData
        readEnglish.source = switchToEnglishClicked as LiveData<Boolean>
        readEnglish.addSource(switchToEnglishClicked, SettingsObserver(readEnglish, 0))
        val sharedPreferences = AppUtils.context.getSharedPreferences("user", 0)
        readEnglish.addSource(PrefLiveData("language", "", sharedPreferences), SettingsObserver(readEnglish, 1))
        addCard(randomizedIndex, -1, readEnglish, FeedCardBinder(2), CardBase::class.java, "can_you_read_english")
        val live = donationRepository.observeAllPrices()
        val callback = com.zalbenix.utils.AppConsumers(this, 2)
        val mediator = this.cards
        // The source removes itself on its first emission, so the callback receives the first
        // price map only, with its values flattened into one list.
        mediator.addSource(live) { prices -> mediator.removeSource(live); callback.accept(prices.values.flatten()) }
        // Sets the first carousel index before any refresh; under the default ALL filter it is
        // random between 1 and 17.
        advanceCarouselPage()
        // adsRepository must be an AdsRepositoryImpl here, or the cast throws ClassCastException.
        adSlotter = (adsRepository as AdsRepositoryImpl).getAdSlotter(
            FeedTab.UPDATES,
            1
        )
    }
}
