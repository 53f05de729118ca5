/*
 * Request payload that locks a random reward among rewardTypes, stating the amount, currency and
 * unlockType.
 */
package com.samsung.sree.rewards.domain.model

import androidx.annotation.Keep
import com.samsung.sree.server.TokenRequestBody

@Keep
data class LockRandomRewardRequestBody(
	val amount: Long,
	val currency: String,
	val rewardTypes: List<String>,
	val unlockType: String
) : TokenRequestBody()
