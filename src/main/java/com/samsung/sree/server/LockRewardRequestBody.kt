/*
 * Request payload naming a reward id, type, currency and amount, extending TokenRequestBody.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
data class LockRewardRequestBody(
    val rewardId: String,
    val rewardType: String,
    val currency: String,
    val amount: Long
) : TokenRequestBody()
