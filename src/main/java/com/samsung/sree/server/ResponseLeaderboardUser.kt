/*
 * Leaderboard entry for one user, with donations, country, supported goals, optional images and
 * optional positions; validate rejects negative donation totals.
 */
package com.samsung.sree.server

import androidx.annotation.Keep
import com.samsung.sree.db.UserDonations

@Keep
data class ResponseLeaderboardUser(
    val name: String? = null,
    val donations: UserDonations,
    val country: String,
    val supportedGoals: List<Long>,
    val avatarUrl: String? = null,
    val flagUrl: String? = null,
    val position: Int? = null,
    val positionGlobal: Int? = null,
    val positionCountry: Int? = null,
) {
    fun validate() {
        // The check uses the sum of donations.total, so one negative value passes as long as the
        // sum stays at or above zero, while a sum of -5 throws.
        if (donations.total.sum() < 0L) {
            throw RuntimeException("Invalid earnings amount")
        }
    }
}
