package app.donations.ui

import app.cards.CardPostBinder
import app.cards.trackCardShare
import kotlinx.coroutines.launch
import reactions.data.CardData

/**
 * The share action of the impact post card's reaction bar ([kind] 12): the binder records the card's share (the
 * share reaction and its analytics event) on its scope; a released binder (no scope) records nothing.
 */
class ReactionClickHandler(private val kind: Int, private val binder: Any?, private val cardData: Any?) : () -> Unit {
    override fun invoke() {
        if (kind == 12) {
            val cardPostBinder = binder as CardPostBinder
            cardPostBinder.scope?.launch { cardPostBinder.trackCardShare(cardData as CardData?) }
        }
    }
}
