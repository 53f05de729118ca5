/*
 * Price entry in which only currency is mutable and nullable.
 */
package com.samsung.sree.donations.data.remote

import androidx.annotation.Keep

@Keep
data class Price (
    val id: String,
    val amount: Long,
    val reward: RewardType,
    var currency: String?,
)
