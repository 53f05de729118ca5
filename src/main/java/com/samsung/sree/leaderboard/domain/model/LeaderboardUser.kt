/*
 * Describes one leaderboard entry: name, donations, country, supported goal ids, and an optional
 * avatar, flag and ranks. It is Serializable so it can go through Java serialization, and most of
 * its fields are var and can be changed in place.
 */
package com.samsung.sree.leaderboard.domain.model

import androidx.annotation.Keep
import com.samsung.sree.stats.domain.model.UserDonations
import java.io.Serializable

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
    var isActiveUser: Boolean = false
) : Serializable
