/*
 * Handles a tap on a subscribe-goal card's button or image. It calls openSubscribe with the goal's
 * number and event, and both index values take that same path.
 */
package app.cards

import android.view.View
import com.samsung.sree.cards.CardBaseWide

class SubscribeGoalClickListener(
    private val owner: SubscribeGoalCardBinder,
    private val card: CardBaseWide,
    private val goal: EventHolder,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> owner.openSubscribe(card.context, goal.count, goal.event)
            else -> owner.openSubscribe(card.context, goal.count, goal.event)
        }
    }
}
