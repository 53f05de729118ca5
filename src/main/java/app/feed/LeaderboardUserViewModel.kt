/*
 * Builds the feed for one leaderboard user: showUserStats reads user, donationAmount and canWin at
 * call time to add a stats card, then a supported-goals card and a how_to_win slot when their
 * conditions hold. These fields must be assigned before the call, and reassigning them afterwards
 * does not change cards already added.
 */
package app.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.samsung.sree.cards.CardBaseWide
import com.samsung.sree.cards.CardDonateStats
import com.samsung.sree.cards.CardSupportedGoals
import com.samsung.sree.db.DonationRecord
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser

import app.cards.CardBinder
import app.cards.CardStatsLiveData
import app.cards.CardSupportedGoalsData
import app.cards.DonateStatsBinder
import app.leaderboard.LeaderboardRepository

class LeaderboardUserViewModel(
    savedStateHandle: SavedStateHandle,
    val leaderboardRepository: LeaderboardRepository
) : BaseFeedViewModel(savedStateHandle) {

    var user: LeaderboardUser? = null
    var donationAmount = 0L
    var canWin = false
    var userStats: DonationRecord? = null

    fun showUserStats() {
        // With no user set, no card is added at all.
        if (user == null) return
        val stats = CardStatsLiveData()
        stats.leaderboardUser = user!!
        stats.lastUpdate = donationAmount
        stats.combineAndPost()
        addCard(5, -1, stats, DonateStatsBinder(), CardDonateStats::class.java, "user_stats")
        // The supported-goals card appears only when the summed goals are positive; a user whose
        // supportedGoals are all zero gets only the stats card.
        if (user!!.supportedGoals.sum() > 0L) {
            addCardWithoutController(
                10,
                -1,
                "supported_goals",
                MutableLiveData(
                    CardSupportedGoalsData(
                        user!!.supportedGoals,
                        donationAmount
                    )
                ),
                CardSupportedGoals::class.java
            )
        }
        // The how_to_win slot is added only when canWin was set true before this call.
        if (canWin) {
            addAdSlot(20, -1, "how_to_win", CardBaseWide::class.java, CardBinder(1))
        }
    }
}
