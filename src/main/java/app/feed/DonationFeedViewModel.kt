/*
 * Feed view model for the donation screen. Its constructor registers fixed cards (donation stats,
 * problem solution, charge screen and how the app works), each with order -1, plus an ad injector
 * for the donation tab that rebuildCards uses. setGoal adds the goal card, points goalSource at
 * the goal's database record and swaps in goal-filtered posts. setSearchQuery replaces the
 * query-driven sources, so only the latest query feeds merged and the quote buttons card.
 */
package app.feed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.switchMap
import ads.AdsRepositoryImpl
import ads.model.FeedTab
import ads.AdsRepository
import app.art.ArtRepository
import app.cards.FeedCardBinder
import app.cards.ChargeScreenCard
import app.cards.DonateStatsRowsBinder
import app.cards.DonateStatsLiveData
import app.cards.GoalCardBinder
import app.cards.LockscreenLiveData
import app.cards.LockscreenMode
import app.cards.ObserverAdapter
import app.cards.QueryLiveData
import app.cards.RefreshingLiveData
import app.cards.SubscriptionStatusLiveData
import app.content.DispatchingLambda
import app.post.PostRepository
import app.ui2.DispatchingObserver
import callbacks.IntClickListener
import com.samsung.sree.R
import com.samsung.sree.cards.CardBase
import com.samsung.sree.cards.CardBaseWide
import com.samsung.sree.cards.CardDonateStats
import com.samsung.sree.cards.CardProblemSolution
import com.samsung.sree.cards.CardQuoteButtons
import com.samsung.sree.cards.StatsRow
import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.db.ItemKey
import com.samsung.sree.db.Screen
import com.samsung.sree.server.ScreenLoader
import post.entity.Post
import java.util.Collections

open class DonationFeedViewModel(
    application: Application,
    handle: SavedStateHandle,
    channelRepository: PostRepository,
    donationRepository: ScreenLoader,
    artRepository: ArtRepository,
    adsRepository: AdsRepository
) : BaseFeedViewModel(handle) {
    /**
     * Receives results of the current search only; setSearchQuery detaches the previous one.
     */
    @JvmField val merged = MediatorLiveData<Any?>()
    val goalSource: SubscriptionStatusLiveData = SubscriptionStatusLiveData()
    val donationRepository: ScreenLoader
    val artRepository: ArtRepository
    val adsRepository: AdsRepository

    /**
     * Each value posted here switches donationsQuery to a new LiveData that DispatchingLambda
     * builds over artRepository.
     */
    val queryInput = MutableLiveData<String?>()
    @JvmField val donationsQuery: LiveData<MutableList<Post?>?>

    var quoteButtons: QueryLiveData? = null
    var queryResults: MutableLiveData<MutableList<Post?>?>? = null
    val channelRepository: PostRepository

    @JvmField var threeColumns = false

    init {
        this.channelRepository = channelRepository
        this.donationRepository = donationRepository
        this.artRepository = artRepository
        this.adsRepository = adsRepository

        // Advances the shared skin style once for each instance created.
        SkinStyleUtil.cycleSkinStyle()

        this.donationsQuery = this.queryInput.switchMap(
            DispatchingLambda(
                this.artRepository,
                12
            ) as (String?) -> LiveData<MutableList<Post?>?>
        )

        // threeColumns is true only when card_container_columns equals 3. It picks the stats card
        // span, 9 or 70.
        this.threeColumns =
            application.getResources().getInteger(R.integer.card_container_columns) == 3

        if (threeColumns) {
            addCard(
                9,
                -1,
                DonateStatsLiveData(
                    false,
                    true,
                    Collections.singletonList(StatsRow.BASE_DONATIONS),
                    false
                ),
                DonateStatsRowsBinder(), CardDonateStats::class.java, "stats_donate_base"
            )
        } else {
            addCard(
                70,
                -1,
                DonateStatsLiveData(
                    false,
                    true,
                    Collections.singletonList(StatsRow.BASE_DONATIONS),
                    false
                ),
                DonateStatsRowsBinder(), CardDonateStats::class.java, "stats_donate_base"
            )
        }

        // goalSource is the same LiveData that setGoal later rewires to the chosen goal's record.
        addCardWithoutController(30, -1, "card_problem_solution", goalSource, CardProblemSolution::class.java)



        addCard(
            45,
            -1,
            LockscreenLiveData(LockscreenMode.DEFAULT),
            ChargeScreenCard(),
            CardBase::class.java,
            "enable_chargescreen"
        )

        addCard(
            60,
            -1,
            RefreshingLiveData(),
            FeedCardBinder(0),
            CardBaseWide::class.java,
            "how_app_works"
        )

        val feedType = FeedTab.DONATION_FEED
        // rebuildCards uses this injector to place ads between the feed's cards.
        this.adSlotter = (adsRepository as AdsRepositoryImpl).createAdHolder(
            feedType,
            1
        )
    }

    /**
     * postValue delivers the query to donationsQuery later on the main thread, while the load
     * below starts at once.
     */
    fun setSearchQuery(q: String?) {
        queryInput.postValue(q)

        // Detaching the old results first keeps stale searches from emitting into merged.
        val oldQuery = queryResults
        if (oldQuery != null) merged.removeSource(oldQuery!!)
        val newQuery: MutableLiveData<MutableList<Post?>?> =
            donationRepository.load(Screen.DONATION_FEED, 0, q) as MutableLiveData<MutableList<Post?>?>
        queryResults = newQuery
        merged.addSource<MutableList<Post?>?>(
            newQuery,
            DispatchingObserver(merged, 5)
        )

        // The old quote_buttons card is removed from the registry and its source detached before a
        // new one for this query is added.
        val oldQuoteButtons = quoteButtons
        val cards = cards
        if (oldQuoteButtons != null) {
            cards.removeSource(oldQuoteButtons)
            removeCard("quote_buttons")
            quoteButtons = null
        }

        val query = QueryLiveData(q, artRepository)
        quoteButtons = query

        addCardWithoutController(
            30,
            -1,
            "quote_buttons",
            query,
            CardQuoteButtons::class.java
        )
        cards.addSource<Any?>(
            query,
            DispatchingObserver(this, 6)
        )
    }

    /**
     * Adds the goal_info card with a fixed value, then rebinds goalSource: its previous database
     * source is removed first, so only the current goal's record feeds it.
     */
    fun setGoal(goal: Int) {
        val data = MutableLiveData<Int?>()
        data.setValue(goal)

        addCard(10, -1, data, GoalCardBinder(false), CardBaseWide::class.java, "goal_info")

        val goalSource = goalSource
        if (goalSource.source != null) goalSource.removeSource(goalSource.source!!)
        val facts = DatabaseProvider.getInstance().findById(goal)
        goalSource.source = facts
        goalSource.addSource<List<ItemKey>>(
            facts,
            ObserverAdapter<List<ItemKey>>(IntClickListener(goalSource, 19), 16)
        )

        // Replaces the post feed with posts filtered by this goal; setPostSource also resets
        // removedIds.
        setPostSource(channelRepository.getScreenPostsFiltered(Screen.DONATION_FEED, goal))
    }
}
