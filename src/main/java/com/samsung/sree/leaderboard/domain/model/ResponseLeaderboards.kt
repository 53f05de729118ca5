/*
 * Bundles both top lists, the current user's optional entry and an update stamp. validate checks
 * every entry and throws at the first invalid one.
 */
package com.samsung.sree.leaderboard.domain.model

import androidx.annotation.Keep

@Keep
data class ResponseLeaderboards(
    val topGlobalUsers: List<ResponseLeaderboardUser>,
    val topCountryUsers: List<ResponseLeaderboardUser>,
    val user: ResponseLeaderboardUser?,
    val lastUpdate: String
) {
    fun validate() {
        topGlobalUsers.onEach(ResponseLeaderboardUser::validate)
        topCountryUsers.onEach(ResponseLeaderboardUser::validate)
        user?.validate()
    }
}
