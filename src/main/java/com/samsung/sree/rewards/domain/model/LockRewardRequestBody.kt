/*
 * Request payload that locks one specific rewardId, stating the amount, currency and unlockType.
 */
package com.samsung.sree.rewards.domain.model

import androidx.annotation.Keep
import com.samsung.sree.server.TokenRequestBody

@Keep
data class LockRewardRequestBody(
	val rewardId: String,
	val currency: String,
	val amount: Long,
	val unlockType: String
) : TokenRequestBody()
