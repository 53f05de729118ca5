/*
 * Response to locking a reward by id, giving the rewardLockId and rewardNumber.
 */
package com.samsung.sree.rewards.domain.model

import androidx.annotation.Keep
import com.samsung.sree.server.BasicResponseBody
import app.rewards.RewardLock

@Keep
data class LockRewardResponseBody(
	val rewardLockId: Long,
	val rewardNumber: Int
) : BasicResponseBody() {
    /**
     * The caller must supply maxToSupply because this body lacks it; toRewardLock(500) yields
     * RewardLock(rewardLockId, rewardNumber, 500).
     */
    fun toRewardLock(maxToSupply: Int): RewardLock {
        return RewardLock(rewardLockId, rewardNumber, maxToSupply)
    }
}
