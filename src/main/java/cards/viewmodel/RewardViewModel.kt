/*
 * Claims a reward and turns the result into either a thanks card or a finished signal.
 * claimReward, or the claimRandomReward extension, calls the rewards repository; on success
 * onRewardClaimed updates watch-ads redeem preferences, requests a sync of four endpoints, logs an
 * analytics event and looks up the product by rewardId. If a product and a thanks message both
 * exist, rewardData is posted; otherwise claimFinished becomes true, which is also the outcome of
 * an error result. rewardId, unlockType and entryPoint should be set before claiming.
 */
package cards.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import app.cards.RedeemState
import app.di.PrefKey
import app.feed.BaseFeedViewModel
import app.store2.UnlockRepository
import app.sync4.SyncManager
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.cards.CardRewardData
import com.samsung.sree.db.UnlockType
import com.samsung.sree.rewards.domain.model.ClaimRewardResponseBody
import com.samsung.sree.server.ErrorResult
import com.samsung.sree.server.SuccessResult
import com.samsung.sree.sync.SyncEndpoint
import kotlinx.coroutines.launch
import rewards.RewardsRepository

class RewardViewModel(
    savedStateHandle: SavedStateHandle,
    private val storeRepository: UnlockRepository,
    internal val rewardsRepository: RewardsRepository
) : BaseFeedViewModel(savedStateHandle) {
    val rewardData = MutableLiveData<CardRewardData>()
    val claimFinished = MutableLiveData(false)
    var rewardId: String = ""
    var unlockType: UnlockType = UnlockType.FREEBIE
    var entryPoint: String = ""
    private var rewardNumber: Int? = null
    private var maxTotalSupply: Int? = null

    /**
     * The thanks-message fetch is launched as a separate coroutine, so this returns before
     * rewardData is posted.
     */
    suspend fun onRewardClaimed(rewardNumber: Int, maxTotalSupply: Int) {
        if (unlockType == UnlockType.WATCH_ADS) {
            val redeemStatus = PrefKey.CAN_REDEEM_PRIZE_STATUS
            // Advances the redeem state only from GET_REDEEM to SHOW_REDEEM and then clears the
            // stored watch-ad reward id; any other stored state is left as is.
            if (redeemStatus.getInt() == RedeemState.GET_REDEEM.ordinal) {
                redeemStatus.setInt(RedeemState.SHOW_REDEEM.ordinal)
                PrefKey.WATCH_AD_REWARD_ID.setString("")
            }
        }
        // Endpoints are passed by enum name.
        SyncManager.syncEndpoints(
            listOf(
                SyncEndpoint.ARTS,
                SyncEndpoint.WALLPAPER_PACKS,
                SyncEndpoint.WATCH_FACES_PACKS,
                SyncEndpoint.STORE_PRODUCTS
            ).map { it.name }
        )
        // Kept for the delayed CardRewardData build below.
        this.rewardNumber = rewardNumber
        this.maxTotalSupply = maxTotalSupply

        val event: Event? = Event.GIFT_ACQUIRED_WITH_REF
        val bundle = Bundle()
        bundle.putString(EventParam.REWARD_ID.name, rewardId)
        bundle.putString(EventParam.MONEY_VALUE_STRING.name, "0")
        // A blank entry point, such as the initial empty string, is logged as unknown.
        bundle.putString(EventParam.entryPoint.name, if (entryPoint.isBlank()) "unknown" else entryPoint)
        if (event != null) {
            AnalyticsManager.logEvent(event, bundle)
        }

        // Without a matching product no thanks card is built and the claim simply finishes.
        if (storeRepository.getProductByRewardId(rewardId) == null) {
            claimFinished.value = true
        } else {
            viewModelScope.launch {
                val message = rewardsRepository.getThanksMessage(rewardId)
                if (message != null) {
                    // Both stored counts were assigned above before this launch, so the !! reads
                    // find values; the last argument is true only for FREEBIE unlocks.
                    rewardData.value = CardRewardData(
                        message,
                        this@RewardViewModel.rewardNumber!!,
                        this@RewardViewModel.maxTotalSupply!!,
                        unlockType == UnlockType.FREEBIE
                    )
                } else {
                    claimFinished.value = true
                }
            }
        }
    }

    fun claimReward() {
        viewModelScope.launch {
            val result = rewardsRepository.claimReward(rewardId, unlockType)
            if (result is SuccessResult<*>) {
                // The success payload is cast to ClaimRewardResponseBody; unlike the random claim,
                // rewardId stays as set by the caller.
                val body = result.data as ClaimRewardResponseBody
                onRewardClaimed(body.rewardNumber, body.maxTotalSupply)
            }
            if (result is ErrorResult) {
                claimFinished.value = true
            }
        }
    }
}
