/*
 * Leaderboard response with global and country top lists, an optional current user and a
 * last-update string; validate runs each entry's check.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
data class ResponseLeaderboards(
    val topGlobalUsers: List<ResponseLeaderboardUser>,
    val topCountryUsers: List<ResponseLeaderboardUser>,
    val user: ResponseLeaderboardUser?,
    val lastUpdate: String,
) {
    fun validate() {
        for (user in topGlobalUsers) {
            user.validate()
        }
        for (user in topCountryUsers) {
            user.validate()
        }
        // The current user is nullable, so it is checked only when present; the first invalid
        // entry in any list throws.
        user?.validate()
    }
}
