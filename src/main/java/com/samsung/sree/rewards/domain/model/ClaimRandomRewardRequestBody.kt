/*
 * Request payload that claims a random reward for an unlock type, limited to the given reward
 * types.
 */
package com.samsung.sree.rewards.domain.model

import androidx.annotation.Keep
import com.samsung.sree.server.TokenRequestBody

@Keep
data class ClaimRandomRewardRequestBody(
	val unlockType: String,
	val rewardTypes: List<String>
) : TokenRequestBody()
