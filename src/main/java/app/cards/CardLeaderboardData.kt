/*
 * Holds an immutable leaderboard snapshot for a card: its top users, the viewing user if any, the
 * board type, the last update time, and a currency with its rate.
 */
package app.cards

import com.samsung.sree.leaderboard.domain.model.LeaderboardType
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser

data class CardLeaderboardData(
    val topUsers: List<LeaderboardUser>,
    val user: LeaderboardUser?,
    val type: LeaderboardType,
    val lastUpdate: Long,
    val currency: String,
    val rate: Double
)
