/*
 * Fills RewardViewModel's reward message with the thanks message for a reward and the number of
 * stored entries that share its reward id.
 */
package app.payment5

import app.donations.DonationRepositoryImpl
import app.model.Reward
import com.samsung.sree.cards.CardRewardData
import kotlinx.coroutines.CoroutineScope

suspend fun loadRewardCard(viewModel: RewardViewModel, rewardRequest: Reward) {
    // The count is read first; when no thanks message comes back, nothing is written and the
    // earlier value stays.
    val count = viewModel.storeDao.countByRewardId(rewardRequest.rewardId).toInt()
    (viewModel.donationRepository as DonationRepositoryImpl).thanksMessageSource.getThanksMessage(rewardRequest.rewardId)?.let { message ->
        viewModel.mutableRewardMessage.value = CardRewardData(message, rewardRequest.rewardNumber, count, false)
    }
}

/** The reward card load as a block that ViewModelLaunchContinuation hands to the view model's scope. */
class LoadRewardCardCoroutine(val rewardRequest: Reward, val viewModel: RewardViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadRewardCard(viewModel, rewardRequest)
}
