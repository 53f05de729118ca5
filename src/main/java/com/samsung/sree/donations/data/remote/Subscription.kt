/*
 * Carries one subscription's state: amount, currency, goal, reward, period end and creation times,
 * card details and provider; only canceledAt may be null.
 */
package com.samsung.sree.donations.data.remote

import androidx.annotation.Keep
import java.time.LocalDateTime

@Keep
data class Subscription(
    val id: String,
    val active: Boolean,
    val amount: Long,
    val goal: Int,
    val currency: String,
    val reward: RewardType,
    val currentPeriodEnd: LocalDateTime,
    val createTime: LocalDateTime,
    val canceledAt: LocalDateTime?,
    val cardDetails: CardDetails,
    val paymentProvider: String,
)
