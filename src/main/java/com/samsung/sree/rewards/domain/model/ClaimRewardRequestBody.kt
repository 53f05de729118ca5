/*
 * Request payload that claims one specific reward by its rewardId for an unlock type.
 */
package com.samsung.sree.rewards.domain.model

import androidx.annotation.Keep
import com.samsung.sree.server.TokenRequestBody

@Keep
data class ClaimRewardRequestBody(
    val rewardId: String,
    val unlockType: String
) : TokenRequestBody()
