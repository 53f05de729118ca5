/*
 * Response to a claim by rewardId, carrying rewardNumber and maxTotalSupply but not echoing the
 * rewardId.
 */
package com.samsung.sree.rewards.domain.model

import androidx.annotation.Keep
import com.samsung.sree.server.BasicResponseBody

@Keep
class ClaimRewardResponseBody(
    val rewardNumber: Int,
    val maxTotalSupply: Int
) : BasicResponseBody()
