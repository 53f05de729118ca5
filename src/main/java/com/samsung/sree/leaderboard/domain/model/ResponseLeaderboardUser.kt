/*
 * Models one leaderboard entry as received, with optional ranks and image URLs, and lets callers
 * reject it through an exception when its donation totals add up below zero.
 */
package com.samsung.sree.leaderboard.domain.model

import androidx.annotation.Keep
import com.samsung.sree.stats.domain.model.UserDonations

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
    val positionCountry: Int? = null
) {

    fun validate() {
        // Only the sum is checked, so a negative part passes if the other parts outweigh it.
        val totalEarnings = donations.total
        if (totalEarnings.sum() < 0L)
            throw RuntimeException("Invalid earnings amount")
    }
}
