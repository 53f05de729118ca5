/*
 * Claims a random reward for the view model's unlockType in viewModelScope; success records the
 * returned rewardId before calling onRewardClaimed, which reads it, while an error just marks the
 * claim finished.
 */
package cards.viewmodel

import androidx.lifecycle.viewModelScope
import com.samsung.sree.server.ErrorResult
import com.samsung.sree.server.SuccessResult
import kotlinx.coroutines.launch

fun RewardViewModel.claimRandomReward() {
    viewModelScope.launch {
        rewardsRepository.claimRandomReward(unlockType).apply {
            if (this is SuccessResult) {
                rewardId = data.rewardId
                onRewardClaimed(data.rewardNumber, data.maxTotalSupply)
            }
            if (this is ErrorResult) {
                claimFinished.value = true
            }
        }
    }
}
