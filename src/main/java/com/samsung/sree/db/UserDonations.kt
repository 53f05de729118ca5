/*
 * Groups a user's donation figures by source as lists of Long, serializable so it can travel
 * inside LeaderboardUser.
 */
package com.samsung.sree.db

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UserDonations(
    val total: List<Long>,
    val ads: List<Long>,
    val direct: List<Long>,
    val subscriptions: List<Long>,
    val samsungDonations: List<Long>
) : Serializable
