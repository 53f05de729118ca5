/*
 * Response to a random-reward lock, giving the chosen rewardId with its rewardLockId and
 * rewardNumber.
 */
package com.samsung.sree.rewards.domain.model

import androidx.annotation.Keep
import com.samsung.sree.server.BasicResponseBody
import app.rewards.RewardLock

@Keep
data class LockRandomRewardResponseBody(
	val rewardId: String,
	val rewardLockId: Long,
	val rewardNumber: Int,
) : BasicResponseBody() {
	/**
	 * The lock is always built with 0 as its third argument, since this body has no supply figure
	 * to pass.
	 */
	fun toRewardLock(): RewardLock {
		return RewardLock(rewardLockId, rewardNumber, 0)
	}
}
