/*
 * Subscription-creation request for a price id and goal, where rewardLockId may be null.
 */
package com.samsung.sree.donations.data.remote

import androidx.annotation.Keep
import com.samsung.sree.server.BasicRequestBody

@Keep
data class CreateSubscriptionRequestBody(
    val saToken: String,
    val priceId: String,
    val goal: Int,
    val rewardLockId: String?,
) : BasicRequestBody()
