/*
 * Packs one of several UI actions into a no-argument function that can be passed as a callback,
 * where kind picks the branch and target is cast to the type that branch needs. Kind 5 swaps the
 * redeem-reward carousel item for a thanks card plus, if reward data exists, a reward card. Kind 6
 * shows a popup, 7 finishes an activity and 16 appends an empty string to a list.
 */
package app.payments.core

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import cards.viewmodel.CardRewardState
import app.cards.FeedCardBinder
import com.samsung.sree.cards.CardReward
import com.samsung.sree.cards.CardThanksForDonation
import com.samsung.sree.ui.FcmPopup
import com.samsung.sree.ui.WatchTutorialActivity

/**
 * Runs the small action selected by [kind] against [target].
 */
class ActionDispatcher(
    val target: Any,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        // Any other kind throws NoWhenBranchMatchedException, and a target of the wrong type
        // throws ClassCastException when invoked, not when constructed.
        when (kind) {
            5 -> {
                val state = target as CardRewardState
                state.removeCarouselItem("card_redeem_reward") // RedeemRewardActivity adds it as a carousel item

                state.addCard(10, -1, MutableLiveData(state.savedArgs), FeedCardBinder(28),
                    CardThanksForDonation::class.java, "card_thanks_for_donation")

                val rewardData = state.rewardData
                if (rewardData != null) {
                    state.addCard(20, -1, MutableLiveData(rewardData), FeedCardBinder(23),
                        CardReward::class.java, "card_reward")
                }
                Unit
            }
            6 -> FcmPopup().show(target as FragmentManager, "FcmPopup")
            7 -> (target as WatchTutorialActivity).finish()
            16 -> {
                (target as SnapshotStateList<String>).add("")
                Unit
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
