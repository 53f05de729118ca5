/*
 * Holds one leaderboard entry: a user's donations, country and supported goal ids, plus optional
 * image links and rank positions.
 */
package com.samsung.sree.db

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Keep stops code shrinking from removing or renaming these fields.
 */
@Keep
data class LeaderboardUser(
    var name: String?,
    var donations: UserDonations,
    val countryCode: String,
    var supportedGoals: List<Long>,
    var avatarUrl: String? = null,
    val flagUrl: String? = null,
    var position: Int? = null,
    var positionGlobal: Int? = null,
    var positionCountry: Int? = null,
    var isActiveUser: Boolean = false,
) : Serializable
