/*
 * Handles two callbacks of the how-to-use screen. Kind 0 hands a card list to the activity's
 * container. Any other kind opens the ad reward when the stored redeem status equals GET_REDEEM.
 * Otherwise it shows the thanks dialog with the coin count, which must then be non-null.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui2

import com.samsung.sree.ui.HowToUseActivity
import app.cards.RedeemState
import app.di.PrefKey

// Callback shared by the how-to-use screen; [kind] selects card update or prize handling.
class HowToUseCallback(val activity: HowToUseActivity, val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val obj = Unit
        when (kind) {
            0 -> {
                val cards = input as List<Nothing>
                activity.cardContainer.setCards(cards)
                return obj
            }

            else -> {
                val addCoins = input as Long?
                if (PrefKey.CAN_REDEEM_PRIZE_STATUS.getInt() != RedeemState.GET_REDEEM.ordinal) {
                    val supportFragmentManager = activity.supportFragmentManager
                    ThanksForWatchingDialog.showNow(supportFragmentManager, addCoins!!)
                } else activity.openWatchAdReward()
                return obj
            }

        }
    }
}
