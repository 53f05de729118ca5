/*
 * Immutable snapshot of a user's card statistics, built by CardStatsLiveData.
 */
package app.cards

import com.samsung.sree.stats.domain.model.UserDonations

data class CardUserStatsData(
    val donations: UserDonations,
    val supportedGoals: List<Long>,
    val currency: String,
    val exchangeRate: Double,
    val lastUpdate: Long,
)
