/*
 * Holds the reward card message, which is null until loadRewardCard writes it.
 */
package app.payment5

import androidx.lifecycle.ViewModel
import app.donations.DonationRepository
import app.store2.StoreDao
import com.samsung.sree.cards.CardRewardData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RewardViewModel(
    internal val donationRepository: DonationRepository,
    internal val storeDao: StoreDao
) : ViewModel() {
    /**
     * Written by loadRewardCard from the same module; screens read it through rewardMessage.
     */
    internal val mutableRewardMessage = MutableStateFlow<CardRewardData?>(null)
    val rewardMessage: StateFlow<CardRewardData?> = mutableRewardMessage
}
