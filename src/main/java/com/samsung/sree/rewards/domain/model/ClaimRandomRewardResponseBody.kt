/*
 * Response to a random-reward claim, returning which rewardId was claimed along with rewardNumber
 * and maxTotalSupply.
 */
package com.samsung.sree.rewards.domain.model

import androidx.annotation.Keep
import com.samsung.sree.server.BasicResponseBody

@Keep
data class ClaimRandomRewardResponseBody(
    val rewardNumber: Int,
    val maxTotalSupply: Int,
    val rewardId: String
) : BasicResponseBody()
