/*
 * Drives a landing page built from a remote page model. loadPage fetches the model through a
 * coroutine LiveData. observeStoryCard either watches a single story or goes on to
 * loadHeaderAssets, which either calls buildCards directly or first runs a background task for
 * header assets. buildCards turns each remote card into a feed card, ad slot or carousel. Each
 * source is held in a field next to the EvneBexObserver (tagged 0 to 5) that observes it forever,
 * so resetState can detach them all before a new page starts; the page id and top card id go into
 * SavedStateHandle, and init reloads from them.
 */
package app.evnebex

import android.app.Application
import android.content.ContextWrapper
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.liveData
import app.cards.CardBinding
import app.cards.SwitchMapLiveData
import app.cards.GoalCardBinder
import app.cards.DefaultLiveData
import app.cards.PriceLiveData as GoalDonateLiveData
import app.cards.QueryLiveData as QuoteButtonsLiveData
import app.cards.RandomArtLiveData as QuoteLiveData
import app.cards.FeedCardBinder
import app.cards.SourceMediator
import app.core4.AppContainer
import app.core4.AppUtils
import app.core4.NetworkUtils
import app.core4.BundleUtils
import app.core4.AllTrueLiveData as ScreensHeaderRecord
import app.util.LogUtils
import app.feed.BaseFeedViewModel
import app.feed.CardDismissListener
import app.format.fetchEvneBex
import app.format.EvneBexRepository
import app.history.FunctionDispatcher
import app.post.PostRepository
import app.art.ArtRepository
import app.sync4.SyncTasks
import app.ui2.DispatchingObserver
import app.core.DispatchTask
import ads.AdsRepositoryImpl
import ads.model.AdPlacementSpec
import app.ads.carousel.CarouselPresenter as AdCarouselController
import app.ads.carousel.SingleItemCarousel as SkinnyAdController
import com.google.android.gms.common.api.internal.LooperExecutor
import com.samsung.sree.ads.presentation.widget.AdCarouselContainer
import com.samsung.sree.cards.CardBaseWide
import com.samsung.sree.cards.CardCarouselFactsFigures
import com.samsung.sree.cards.CardQuote
import com.samsung.sree.cards.CardQuoteButtons
import com.samsung.sree.cards.CardTextPicNormal
import com.samsung.sree.sync.SyncEndpoint
import com.samsung.sree.topic_landing.domain.model.PageState
import com.samsung.sree.topic_landing.domain.model.RemoteCard
import com.samsung.sree.topic_landing.domain.model.EvneBexPageModel
import com.samsung.sree.topic_landing.presentation.cards.CardStory
import com.samsung.sree.widget.CardGartaDexNoArrow
import story.items.StoryItemsLiveData
import story.items.StoryCardBinder
import app.donations.StatusCallback
import app.base.StoryModel
import java.util.LinkedList
import java.util.concurrent.ExecutorService
import java.util.stream.Collectors

/**
 * featureFlags decides every ad choice here through hasNoAds, and goalRepository feeds only the
 * quick donate card.
 */
class EvneBexViewModel(
    application: Application,
    savedState: SavedStateHandle,
    val repository: EvneBexRepository,
    val postsUseCase: PostRepository,
    val textProvider: ArtRepository,
    @JvmField val featureFlags: AdsRepositoryImpl,
    val goalRepository: StatusCallback
) : BaseFeedViewModel(savedState), CardDismissListener {

    /**
     * pageState gets LOADING or ERROR from loadPage and ERROR from observeStoryCard. Each source
     * field below sits next to its observer so that resetState can pass to removeObserver the same
     * instance that observeForever received.
     */
    @JvmField val pageState = MutableLiveData<PageState>()
    var pageLiveData: LiveData<*>? = null
    val pageObserver = EvneBexObserver(this, 0)
    
    var stateSource: LiveData<*>? = null
    val stateObserver = EvneBexObserver(this, 1)
    
    @JvmField val topCardState = MutableLiveData<Any?>()
    var topCardSource: LiveData<*>? = null
    val topCardObserver = EvneBexObserver(this, 2)
    
    var storySource: LiveData<*>? = null
    val storyObserver = EvneBexObserver(this, 3)
    
    var postsState: MutableLiveData<Any>? = null
    val postsObserver = EvneBexObserver(this, 4)
    
    @JvmField val errorState = MutableLiveData<Any?>()
    
    var cardsMediator: ScreensHeaderRecord? = null
    val cardsObserver = EvneBexObserver(this, 5)
    
    /**
     * Holds one SourceMediator per facts-and-figures slot in a multi-column layout, filled by
     * addFactsFiguresCards and cleared by resetState.
     */
    @JvmField val pendingCards = LinkedList<SourceMediator>()
    /**
     * Orders for the three facts-and-figures cards, each in 10..99. They are picked once and
     * reused, since resetState does not clear them.
     */
    val randomIds = IntArray(3)
    var pageId: String? = null
    var topCardId: String? = null
    var sourceTag: String? = null
    var isFlagged = false
    @JvmField var pageModel: EvneBexPageModel? = null
    @JvmField var factsFiguresState: SwitchMapLiveData? = null
    /**
     * Read from a resource in init. A value of 1 keeps carousels as single cards, and any other
     * value splits them into separate cards.
     */
    @JvmField var columnCount = 0
    @JvmField var factsFiguresOrder = 0
    @JvmField var adCarouselOrder = 0
    var hasPosts = false
    var pendingFlags = false
    /**
     * Records which carousel kinds were added ("ad_carousel", "carousel_facts_figures"); the story
     * branch adds nothing here.
     */
    @JvmField val addedCardIds = HashSet<String>()

    init {
        columnCount = application.resources.getInteger(com.samsung.sree.R.integer.card_container_columns)
        // Restores the ids that loadPage saved. Tag and flag are not saved, so a restored load
        // passes an empty tag and false.
        val initialPageId = savedState.get<String>("pageId")
        val initialTopCardId = savedState.get<String>("topCardId")
        if (!TextUtils.isEmpty(initialPageId)) {
            loadPage(application, initialPageId!!, initialTopCardId, "", false)
        }
    }

    override fun dismissCard(cardId: String?) {
        // The !! throws NullPointerException on a null id before anything is removed. The id is
        // then removed from both the card list and the carousel.
        removeCard(cardId!!)
        removeCarouselItem(cardId)
    }

    fun observeStoryCard() {
        // A page waits on its story only when it has exactly one "story" card. With no cards, no
        // story card or several, the code goes straight to loadHeaderAssets with hasPosts false;
        // for example, two story cards give list.size 2, so no story is observed.
        if (!pageModel!!.cards.isEmpty()) {
            val list = ArrayList<RemoteCard>()
            for (card in pageModel!!.cards) {
                if (card.cardId == "story") {
                    list.add(card)
                }
            }
            if (list.size == 1) {
                val id = list[0].params.id
                if (id != null) {
                    storySource = repository.observeStory(id)
                    storySource!!.observeForever(storyObserver)
                } else {
                    // Uses postValue, unlike the setValue calls in loadPage, so this path can run
                    // on any thread.
                    pageState.postValue(PageState.ERROR)
                }
            } else {
                hasPosts = false
                loadHeaderAssets()
            }
        } else {
            hasPosts = false
            loadHeaderAssets()
        }
    }

    fun loadHeaderAssets() {
        // pendingFlags marks the POSTS endpoint pending and hasPosts marks STORIES.
        if (pendingFlags) {
            SyncTasks.setEndpointPending(SyncEndpoint.POSTS, true)
        }
        if (hasPosts) {
            SyncTasks.setEndpointPending(SyncEndpoint.STORIES, true)
        }
        // With no header assets the cards are built at once. Otherwise DispatchTask runs on the
        // app executor and delivers into data, and postsState is assigned before observing so that
        // resetState can detach it.
        if (pageModel!!.headerAssets.isEmpty()) {
            buildCards()
        } else {
            val model = pageModel!!
            val data = MutableLiveData<Any>()
            (AppContainer.getInstance().executor as ExecutorService)
                .execute(DispatchTask(11, model, data, repository))
            postsState = data
            data.observeForever(postsObserver)
        }
    }

    fun buildCards() {
        // A fresh mediator for each build. Story readiness sources are added to it during the loop
        // below, before it is observed.
        cardsMediator = ScreensHeaderRecord()

        // Any exception while building a card is logged and only that card is skipped: a missing
        // goal's NullPointerException, a failure inside addCarouselCard, or the RuntimeException
        // for unknown ids. The remaining cards are still built.
        for (card in pageModel!!.cards) {
            var error: Exception? = null
            try {
                // Carousel-type cards are built by addCarouselCard
                if (carouselCardIds.contains(card.cardId)) {
                    addCarouselCard(card)
                    continue
                }
                val skinny = card.cardId == "card_skinny_ad"
                // The skinny ad card is dropped entirely when hasNoAds is true.
                if (skinny) {
                    if (featureFlags.hasNoAds()) {
                        continue
                    }
                }
                // Picks a branch by cardId; for example "goal_info" gives 2, a wide card with
                // DefaultLiveData over the goal, bound by GoalCardBinder with params.flag.
                val type = when (card.cardId) {
                    "quick_goal_donate" -> 3
                    "quote" -> 0
                    "quote_buttons" -> 1
                    "card_skinny_ad" -> 4
                    "goal_info" -> 2
                    else -> -1
                }
                when (type) {
                    0 -> addCard(
                        card.order, -1, QuoteLiveData(card.params.goal!!, textProvider), null,
                        CardQuote::class.java, card.cardId
                    )
                    1 -> addCard(
                        card.order, -1, QuoteButtonsLiveData(card.params.id, textProvider), null,
                        CardQuoteButtons::class.java, card.cardId
                    )
                    2 -> {
                        val data = DefaultLiveData(card.params.goal!!)
                        addCard(
                            card.order, -1, data, GoalCardBinder(card.params.flag),
                            CardBaseWide::class.java, card.cardId
                        )
                    }
                    3 -> addCard(
                        card.order, -1, GoalDonateLiveData(goalRepository, card.params.goal), FeedCardBinder(22),
                        CardTextPicNormal::class.java, card.cardId
                    )
                    4 -> addAdSlot(
                        card.order, -1, card.cardId, AdCarouselContainer::class.java,
                        SkinnyAdController(featureFlags, AdPlacementSpec.nativeBannerLandingpage)
                    )
                    else -> throw RuntimeException("There is no such id supported: " + card.cardId)
                }
                // Reached only on success, so it skips the error log below.
                continue
            } catch (e: Exception) {
                error = e
            }
            if (error != null) {
                LogUtils.logError(
                    "EvneBexPage",
                    "Couldn't create card: ${card.cardId}, reason: ${error.javaClass}: ${error.message}"
                )
            }
        }

        val posts = pageModel!!.posts
        if (posts != null && posts.isNotEmpty()) {
            // postIds must be unique: Collectors.toMap throws IllegalStateException on duplicate
            // keys, and this code is outside the try, so the exception leaves buildCards.
            val ids = posts.stream().map { it.postId }.collect(Collectors.toList())
            // For example, if the page lists post "p1" with order 4, the cached p1 gets order 4. A
            // cached post missing from this map keeps its own order.
            val orderMap = posts.stream().collect(Collectors.toMap({ it.postId }, { it.order }))
            // Each post takes the order that the page gives it.
            val data = postsUseCase.getCachedPostsByIds(ids).map { list ->
                list.onEach { post -> post.order = orderMap[post.id] ?: post.order }
            }
            setPostSource(data)
        }

        // Observed first, then hasSources is set, then timeoutTask is scheduled after
        // timeoutMillis on the looper executor, and finally updateResult runs with all sources
        // present.
        cardsMediator!!.observeForever(cardsObserver)
        cardsMediator!!.hasSources = true
        val scheduler = AppContainer.getInstance().scheduler as LooperExecutor
        val timeoutTask = cardsMediator!!.timeoutTask
        scheduler.executeDelayed(cardsMediator!!.timeoutMillis, timeoutTask)
        cardsMediator!!.updateResult()
    }
    
    fun addFactsFiguresCards() {
        // nextInt(90) gives 0..89, and adding 10 gives 10..99; for example 32 becomes 42. A slot
        // already set (non-zero) keeps its value.
        for (i in 0 until 3) {
            if (randomIds[i] == 0) {
                randomIds[i] = BundleUtils.getThreadRandom().nextInt(90) + 10
            }
            // All three mediators share factsFiguresState, which addCarouselCard sets before
            // calling here, and index i selects the slot. The random id is passed as the card's
            // order, and mediator.toString() serves as its card id.
            val mediator = SourceMediator(factsFiguresState, i)
            pendingCards.add(mediator)
            addCardWithoutController(
                randomIds[i], -1, mediator.toString(),
                mediator, CardGartaDexNoArrow::class.java
            )
        }
    }
    
    fun addCarouselCard(card: RemoteCard) {
        val cardId = card.cardId
        val set = addedCardIds
        val filters = defaultFilters
        when (cardId) {
            "ad_carousel" -> {
                // Only when ads are allowed. One column gets a single slot whose controller gets
                // all three placement specs spread as varargs; otherwise addAdCarousels lays them
                // out.
                if (!featureFlags.hasNoAds()) {
                    set.add("ad_carousel")
                    adCarouselOrder = card.order
                    if (columnCount == 1) {
                        addAdSlot(
                            adCarouselOrder, -1, card.cardId,
                            AdCarouselContainer::class.java, AdCarouselController(featureFlags, *filters)
                        )
                    } else {
                        addAdCarousels(featureFlags, filters)
                    }
                }
            }
            "story" -> {
                // A missing id throws here, and the catch in buildCards logs it.
                val id = card.params.id!!
                val data = repository.observeStory(id)
                val mapped = StoryItemsLiveData(data as LiveData<StoryModel>, filters, featureFlags)
                addCard(
                    card.order, -1, mapped, StoryCardBinder(),
                    CardStory::class.java, card.cardId
                )
                // cardsMediator!! requires buildCards to have created the mediator first. The
                // readiness LiveData is added both to the sources list and as a mediator source
                // through DispatchingObserver.
                val mediator = cardsMediator!!
                val storyReady = mapped.map(FunctionDispatcher(3)) as LiveData<Boolean>
                mediator.sources.add(storyReady)
                mediator.addSource<Boolean>(storyReady, DispatchingObserver(mediator, 3))
            }
            "carousel_facts_figures" -> {
                set.add("carousel_facts_figures")
                val goal = card.params.goal!!
                val mediator = SwitchMapLiveData()
                // A goal that fails isValidGoalNumber is replaced by a random valid one. The
                // trigger is set with setValue, so this must run on the main thread.
                val goalValue = if (AppUtils.isValidGoalNumber(goal)) goal else AppUtils.randomGoalNumber()
                (mediator.trigger as MutableLiveData<Int>).value = goalValue
                factsFiguresState = mediator
                factsFiguresOrder = card.order
                // One column shows a single carousel card; otherwise addFactsFiguresCards adds
                // three separate cards.
                if (columnCount == 1) {
                    addCardWithoutController(
                        card.order, -1, card.cardId,
                        factsFiguresState!!, CardCarouselFactsFigures::class.java
                    )
                } else {
                    addFactsFiguresCards()
                }
            }
        }
    }
    
    companion object {
        @JvmField
        val defaultFilters = arrayOf(
            AdPlacementSpec.carouselLandingpage1,
            AdPlacementSpec.carouselLandingpage2,
            AdPlacementSpec.carouselLandingpage3
        )

        @JvmField
        val carouselCardIds: List<String> = listOf("carousel_facts_figures", "ad_carousel", "story")

        @JvmField
        val cardSpacings = intArrayOf(31, 51, 71)
    }

    fun loadPage(
        context: ContextWrapper,
        id: String,
        postId: String?,
        tag: String?,
        hasFlag: Boolean
    ) {
        // TextUtils.equals counts two nulls as equal, so reopening the same page with no top card
        // returns here. A different top card reloads the whole page.
        if (TextUtils.equals(pageId, id) && TextUtils.equals(topCardId, postId)) {
            return
        }
        resetState()
        pageId = id
        topCardId = postId
        sourceTag = tag
        isFlagged = hasFlag
        // Saved so that init can call loadPage again from the SavedStateHandle.
        savedStateHandle["pageId"] = id
        savedStateHandle["topCardId"] = postId
        if (NetworkUtils.isNetworkConnected(context)) {
            // setValue throws off the main thread, so loadPage must run there.
            pageState.value = PageState.LOADING
            // The liveData builder runs fetchEvneBex only while it has an active observer, so the
            // observeForever below is what starts the fetch.
            pageLiveData = liveData<app.base.BaseResult?>(
                block = { fetchEvneBex(id, repository) }
            )
            pageLiveData!!.observeForever(pageObserver)
        } else {
            pageState.value = PageState.ERROR
        }
    }

    fun resetState() {
        // Each observer is removed before its source is dropped, so a finished load of the old
        // page cannot reach the new state.
        pageLiveData?.let {
            it.removeObserver(pageObserver)
            pageLiveData = null
        }
        stateSource?.let {
            it.removeObserver(stateObserver)
            stateSource = null
        }
        topCardState.value = null
        topCardSource?.let {
            it.removeObserver(topCardObserver)
            topCardSource = null
        }
        storySource?.let {
            it.removeObserver(storyObserver)
            storySource = null
        }
        postsState?.let {
            it.removeObserver(postsObserver)
            postsState = null
        }
        errorState.value = null
        cardsMediator?.let {
            it.removeObserver(cardsObserver)
            cardsMediator = null
        }
        // randomIds and columnCount are left as they are; everything specific to a page is
        // cleared.
        pageModel = null
        factsFiguresState = null
        pendingCards.clear()
        factsFiguresOrder = 0
        adCarouselOrder = 0
        pendingFlags = false
        hasPosts = false
        addedCardIds.clear()
        // The emptied sources list is set again as the carousel's value so that observers see it
        // empty.
        carousel.sources.clear()
        carousel.value = carousel.sources
        cards.value = ArrayList()
        removeFeedSource(cardFeed)
        cardFeed = null
        // A predicate that is always true removes every registered entry.
        cardRegistry.removeMatching { true }
    }
}
