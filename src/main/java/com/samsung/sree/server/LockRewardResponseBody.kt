/*
 * Response payload that adds a reward lock id, reward fields, goal tags and supply counts to
 * BasicResponseBody.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
data class LockRewardResponseBody(
    val rewardLockId: Long,
    val rewardId: String,
    val rewardType: String,
    val goalTags: List<Int>,
    val rewardNumber: Int,
    val maxTotalSupply: Int
) : BasicResponseBody()
