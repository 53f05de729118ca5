/*
 * Turns the latest donation record and a list of stat sessions into stat cards, published as
 * either a carousel of all cards or one card at a time. Both inputs are merged through
 * MediatorLiveData, and a change on either one reruns publishCards. That method reads both current
 * values, keys the sessions by label, derives the totals and builds the cards in a fixed order.
 * The last published cards and summary are cached so postNextCard can move the single card forward
 * without rebuilding anything. CardStatSingle.counter lives outside this class and advances each
 * time a single card is picked.
 */
package app.stats.click

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.core4.AppUtils
import app.stats.StatsRepository
import app.stats2.CardModel
import app.stats2.Carousel
import app.stats2.SessionInfo
import app.stats2.Single
import app.stats2.StatItem
import app.storage.PreferencesRepository
import app.storage.SyncEventBus
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.db.DonationRecord
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.server.ServerClient
import com.samsung.sree.stats.presentation.cards.global.CardStatSingle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.NoSuchElementException

/**
 * isCarousel decides both the published type (Carousel or Single) and which analytics event each
 * card carries.
 */
class DonationStatsLiveData(private val isCarousel: Boolean) : MediatorLiveData<CardModel?>() {

    /**
     * Only "globalEarnings" sessions whose label is in this set are kept; other labels under that
     * title are ignored.
     */
    private val globalEarningKeys = setOf(
        StatSource.GE_ONE_TIME_DONATIONS.key,
        StatSource.GE_SUBSCRIPTIONS.key,
        StatSource.GE_ADS.key,
        StatSource.GE_SAMSUNG_MATCHING.key
    )

    /**
     * Only "globalUserActions" sessions whose label is in this set are kept.
     */
    private val userActionKeys = setOf(
        StatSource.GUA_AD_DONATIONS.key,
        StatSource.GUA_ONE_TIME_DONATIONS.key,
        StatSource.GUA_PAID_SUBSCRIPTIONS.key
    )

    /**
     * The stats repository is built here with its own IO coroutine scope, and only its
     * observeStats output is used.
     */
    private val statsLiveData: LiveData<List<SessionInfo>> =
        PreferencesRepository(AppUtils.get()).let { preferences ->
            StatsRepository(
                SreeDatabase.getInstance(),
                ServerClient.api,
                preferences,
                SyncEventBus(preferences),
                CoroutineScope(SupervisorJob() + Dispatchers.IO)
            ).observeStats()
        }
    private val summaryLiveData: LiveData<DonationRecord?>
    /**
     * Summary from the last successful publish, read by postNextCard; it stays null until some
     * publish has produced cards.
     */
    private var lastSummary: DonationRecord? = null
    /**
     * Cards from the last successful publish; they are replaced only when a rebuild yields at
     * least one card.
     */
    private val cardsCache = ArrayList<StatItem>()

    /**
     * Both sources call the same method, so an update from either rebuilds everything from both
     * current values; until both have data the value stays null.
     */
    init {
        summaryLiveData = DatabaseProvider.getInstance().getLatestRecord()
        addSource(summaryLiveData) {
            publishCards()
        }
        addSource(statsLiveData) {
            publishCards()
        }
    }

    fun publishCards() {
        val isCarousel = isCarousel
        val summary = summaryLiveData.value
        val sessions = statsLiveData.value
        // With no summary or no sessions the value becomes null, but cardsCache and lastSummary
        // keep their old contents.
        if (summary == null || sessions.isNullOrEmpty()) {
            value = null
            return
        }
        val globalEarnings: MutableMap<String, Long> = hashMapOf<String, Long>()
        val globalUserActions: MutableMap<String, Long> = hashMapOf<String, Long>()
        // Each session's start becomes the value; if two sessions share a label, the later one in
        // the list overwrites the earlier.
        sessions.filter { it.title == "globalEarnings" }
            .filter { it.label in globalEarningKeys }
            .forEach { globalEarnings[it.label] = it.start }
        sessions.filter { it.title == "globalUserActions" }
            .filter { it.label in userActionKeys }
            .forEach { globalUserActions[it.label] = it.start }
        val cards = ArrayList<StatItem>()
        (try {
            // getValue throws NoSuchElementException for a missing key, so the sum turns null and
            // the card is skipped unless all three counts exist; e.g. 10 + 5 + 2 gives a donations
            // card of 17.
            globalUserActions.getValue(StatSource.GUA_AD_DONATIONS.key) +
                globalUserActions.getValue(StatSource.GUA_ONE_TIME_DONATIONS.key) +
                globalUserActions.getValue(StatSource.GUA_PAID_SUBSCRIPTIONS.key)
        } catch (e: NoSuchElementException) {
            null
        })
            ?.let {
                // This is the only card that passes a third positional argument (false) to
                // StatItem.
                cards.add(
                    StatItem(
                        titleResId = R.string.donations,
                        value = it,
                        false,
                        statEvent = if (isCarousel) Event.STATS_CAROUSEL_DONATIONS_EVENTS_CLICK else Event.STAT_SINGLE_DONATIONS_EVENTS_CLICK,
                        infoTitleResId = R.string.donations,
                        infoSubtitleResId = R.string.subtitle_total_num_donations_1,
                        infoSubtitle2ResId = R.string.subtitle_total_num_donations_2
                    )
                )
            }
        // Each single-label card is added only when that label was present in the sessions.
        globalEarnings[StatSource.GE_ONE_TIME_DONATIONS.key]?.let {
            cards.add(
                StatItem(
                    titleResId = R.string.one_time_donations,
                    value = it,
                    statEvent = if (isCarousel) Event.STATS_CAROUSEL_ONE_TIME_CLICK else Event.STAT_SINGLE_ONE_TIME_CLICK,
                    infoTitleResId = R.string.one_time_donations,
                    infoSubtitleResId = R.string.subtitle_one_time_donations
                )
            )
        }
        globalEarnings[StatSource.GE_ADS.key]?.let {
            cards.add(
                StatItem(
                    titleResId = R.string.ad_donations,
                    value = it,
                    statEvent = if (isCarousel) Event.STATS_CAROUSEL_ADS_CLICK else Event.STAT_SINGLE_ADS_CLICK,
                    infoTitleResId = R.string.ad_donations,
                    infoSubtitleResId = R.string.subtitle_ad_donations
                )
            )
        }
        globalEarnings[StatSource.GE_SUBSCRIPTIONS.key]?.let {
            cards.add(
                StatItem(
                    titleResId = R.string.subscriptions,
                    value = it,
                    statEvent = if (isCarousel) Event.STATS_CAROUSEL_SUBSCRIPTIONS_CLICK else Event.STAT_SINGLE_SUBSCRIPTIONS_CLICK,
                    infoTitleResId = R.string.subscriptions,
                    infoSubtitleResId = R.string.subtitle_subscription_donations
                )
            )
        }
        (try {
            // Direct donations are one-time plus subscriptions, e.g. 300 + 200 = 500, and need
            // both labels.
            globalEarnings.getValue(StatSource.GE_ONE_TIME_DONATIONS.key) + globalEarnings.getValue(
                StatSource.GE_SUBSCRIPTIONS.key
            )
        } catch (e: NoSuchElementException) {
            null
        })
            ?.let {
                cards.add(
                    StatItem(
                        titleResId = R.string.direct_donations,
                        value = it,
                        statEvent = if (isCarousel) Event.STATS_CAROUSEL_DIRECT_DONATIONS_CLICK else Event.STAT_SINGLE_DIRECT_DONATIONS_CLICK,
                        infoTitleResId = R.string.direct_donations,
                        infoSubtitleResId = R.string.subtitle_direct_donations
                    )
                )
            }
        (try {
            // The total needs all four earnings labels, e.g. 100 + 300 + 200 + 400 = 1000; a
            // missing label drops only this card.
            globalEarnings.getValue(StatSource.GE_ADS.key) +
                globalEarnings.getValue(StatSource.GE_ONE_TIME_DONATIONS.key) +
                globalEarnings.getValue(StatSource.GE_SUBSCRIPTIONS.key) +
                globalEarnings.getValue(StatSource.GE_SAMSUNG_MATCHING.key)
        } catch (e: NoSuchElementException) {
            null
        })
            ?.let {
                cards.add(
                    StatItem(
                        titleResId = R.string.total_donations,
                        value = it,
                        statEvent = if (isCarousel) Event.STATS_CAROUSEL_ALL_DONATIONS_CLICK else Event.STAT_SINGLE_ALL_DONATIONS_CLICK,
                        infoTitleResId = R.string.total_donations,
                        infoSubtitleResId = R.string.subtitle_total_donations
                    )
                )
            }
        globalEarnings[StatSource.GE_SAMSUNG_MATCHING.key]?.let {
            cards.add(
                StatItem(
                    titleResId = R.string.thanks_donation_ad_earnings_message_title,
                    value = it,
                    statEvent = if (isCarousel) Event.STATS_CAROUSEL_SAM_MATCH_CLICK else Event.STAT_SINGLE_SAM_MATCH_CLICK,
                    infoTitleResId = R.string.thanks_donation_ad_earnings_message_title,
                    infoSubtitleResId = R.string.subtitle_samsung_contribution
                )
            )
        }
        // An empty card list publishes null and leaves the cache as it was.
        if (cards.isEmpty()) {
            value = null
            return
        }
        cardsCache.clear()
        cardsCache.addAll(cards)
        lastSummary = summary
        // The cards keep the order they were added in, which the single card's rotation indexes
        // into. For example, counter 7 with 3 cards picks index 1 and leaves counter at 8.
        value = if (isCarousel) {
            Carousel(cards, summary.name, summary.amount, summary.timestamp)
        } else {
            Single(
                statItem = cards[CardStatSingle.counter++ % cards.size],
                currency = summary.name,
                rate = summary.amount,
                time = summary.timestamp
            )
        }
    }

    /**
     * Does nothing in carousel mode or before the first successful publish. Unlike publishCards,
     * which sets value directly, this uses postValue, so it can be called off the main thread.
     */
    fun postNextCard() {
        if (isCarousel || cardsCache.isEmpty()) return
        val summary = lastSummary ?: return
        // Advances the same shared counter that publishCards uses, so the two calls interleave in
        // a single rotation.
        val stat = cardsCache[CardStatSingle.counter++ % cardsCache.size]
        postValue(Single(stat, summary.name, summary.amount, summary.timestamp))
    }
}
