/*
 * Lists the two leaderboard scopes: worldwide and per country.
 */
package com.samsung.sree.leaderboard.domain.model

import androidx.annotation.Keep

@Keep
enum class LeaderboardType {
    GLOBAL,
    COUNTRY
}
