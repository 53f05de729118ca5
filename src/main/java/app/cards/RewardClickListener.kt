/*
 * Handles taps on a reward card: kind 0 opens the thanks message's first action url, and any other
 * kind opens actionUrl2. Either way the card is then dismissed under the id card_reward if the
 * container provides a dismiss listener.
 */
package app.cards

import android.view.View
import app.feed.CardDismissListener
import com.samsung.sree.cards.CardReward
import com.samsung.sree.cards.CardRewardData
import com.samsung.sree.widget.CardContainer

class RewardClickListener(
    private val container: CardHost,
    private val reward: CardReward,
    private val rewardData: CardRewardData,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                container.navigation.openUrl(
                    reward.getContext(),
                    rewardData.thanksMessage.actionUrl
                )
                // The container must be a CardContainer or the cast throws; without a dismiss
                // listener the url still opens and the card stays.
                val asDismiss =
                    (container as CardContainer).getModelIfInstance(CardDismissListener::class.java) as CardDismissListener?
                if (asDismiss != null) {
                    asDismiss.dismissCard("card_reward")
                }
            }

            else -> {
                container.navigation.openUrl(
                    reward.getContext(),
                    rewardData.thanksMessage.actionUrl2
                )
                val asDismiss =
                    (container as CardContainer).getModelIfInstance(CardDismissListener::class.java) as CardDismissListener?
                if (asDismiss != null) {
                    asDismiss.dismissCard("card_reward")
                }
            }
        }
    }
}
