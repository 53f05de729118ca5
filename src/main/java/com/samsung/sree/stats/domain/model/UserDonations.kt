/*
 * Holds donation figures as Long lists, one per source plus a total, serializable and kept from
 * shrinking.
 */
package com.samsung.sree.stats.domain.model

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
