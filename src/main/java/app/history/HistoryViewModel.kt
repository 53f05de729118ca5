/*
 * Builds the history feed. A background refresh runs while a Room flow over the "history" table
 * re-runs its query on each change to that table, so any write to it reaches the feed with no
 * direct link between the two. The query's list drives a feed mediator and the empty-state card.
 * Each remaining card pairs a data source, a binder, a card class and a string key.
 */
package app.history

import ads.AdsRepository
import ads.model.FeedTab
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.room.coroutines.createFlow
import app.cards.FeedCardBinder
import app.cards.DonateStatsRowsBinder
import app.cards.DonateStatsLiveData
import app.cards.FeedMediatorLiveData
import app.core4.SourceListLiveData
import app.feed.BaseFeedViewModel
import app.sync.HistoryQuery
import app.sync.HistoryRepository
import app.sync.HistoryRepositoryImpl
import com.paypal.android.platform.authsdk.captcha.analytics.AppObservers
import com.samsung.sree.cards.CardBase
import com.samsung.sree.cards.CardDonateStats
import com.samsung.sree.cards.CardFailSnail
import com.samsung.sree.cards.CardNoImage
import com.samsung.sree.cards.CardUnFoundation
import com.samsung.sree.cards.StatsRow
import com.samsung.sree.db.EarningsLiveData
import kotlinx.coroutines.launch
import java.util.Collections

class HistoryViewModel(
    savedStateHandle: SavedStateHandle,
    historyRepository: HistoryRepository,
    adsRepository: AdsRepository
) : BaseFeedViewModel(savedStateHandle) {

    val tag = HistoryViewModel::class.simpleName

    init {
        viewModelScope.launch {
            HistorySyncCoroutine(historyRepository, this@HistoryViewModel).run()
        }
        // The cast needs the concrete repository; any other implementation throws
        // ClassCastException here, after the refresh has already been launched.
        val dao = (historyRepository as HistoryRepositoryImpl).localSource
        val cards = createFlow(dao.database, false, arrayOf("history"), HistoryQuery(dao, 0)).asLiveData()

        val feedSource = FeedMediatorLiveData(0)
        feedSource.transform = FeedCardBinder(9)
        // Seeding an empty list gives the feed a value before the query first emits.
        feedSource.value = Collections.emptyList()
        feedSource.addSource(cards, AppObservers(feedSource, 28))
        this.addFeedSource(feedSource)

        // the empty-history card ("no donations yet") has data only while no donation is stored
        val historyLiveData = SourceListLiveData(cards.map { list -> list.takeIf { it.isEmpty() } })

        // One earnings source feeds both cards below. The second maps it through
        // FunctionDispatcher(0), which only casts each value, so a value of another type throws
        // ClassCastException.
        val summaryLiveData = EarningsLiveData()

        addCard(5, -1,
            DonateStatsLiveData(true, false, listOf(StatsRow.BASE_DONATIONS, StatsRow.EXTENDED_DONATIONS), false),
            DonateStatsRowsBinder(), CardDonateStats::class.java, "stats_donate_extended")
        carousel.replaceItem(6, -1, "card_un_foundation", CardUnFoundation::class.java, null)

        addCard(1010, -1, summaryLiveData, FeedCardBinder(19), CardBase::class.java, "matching_history")
        addCard(1020, -1, summaryLiveData.map(FunctionDispatcher(0)), FeedCardBinder(3), CardNoImage::class.java, "fluctuations")

        addCard(1100, -1, historyLiveData, FeedCardBinder(4), CardFailSnail::class.java, "snail")

        // The ad holder for the history tab is requested only after all cards are registered.
        adSlotter = adsRepository.createAdHolder(FeedTab.HISTORY, 2)
    }
}
