/*
 * Adapts a card container to a one-argument callback, where the selector decides whether an
 * incoming value toggles spacing or is submitted as cards.
 */
package impact.video

import com.samsung.sree.widget.CardContainer

class CardContainerUpdater(
    private val container: CardContainer,
    private val selector: Int
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        // Selector 0 expects a Boolean; every other selector expects a List, and a value of
        // another type throws ClassCastException.
        when (selector) {
            0 -> container.setSpacingEnabled(input as Boolean)
            1 -> {
                container.submitCardsThrottled(input as List<Any>)
            }
            2 -> container.submitCardsThrottled(input as List<Any>)
            3 -> {
                container.submitCardsThrottled(input as List<Any>)
            }
            4 -> {
                container?.submitCardsThrottled(input as List<Any>)
            }
            else -> {
                container.submitCardsThrottled(input as List<Any>)
            }
        }
    }
}
