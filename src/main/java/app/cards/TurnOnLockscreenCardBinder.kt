/*
 * Binds the turn-on-lockscreen card by setting ActionClickListeners on its two buttons, with
 * action 1 for close and action 2 for turn-on.
 */
package app.cards

import android.view.View
import com.samsung.sree.cards.CardTurnOnLockscreen

class TurnOnLockscreenCardBinder : CardBinding<View, Any?> {
    override fun bind(host: CardHost, card: View, cardModel: Any?) {
        // These casts require the card view to be a CardTurnOnLockscreen, or they throw
        // ClassCastException.
        val card = card as CardTurnOnLockscreen
        val cardModel = cardModel as Boolean?
        card.closeButton.setOnClickListener(
            ActionClickListener(
                host,
                1
            )
        )
        card.turnOnButton
            .setOnClickListener(
                ActionClickListener(
                    this,
                    2
                )
            )
    }
}
