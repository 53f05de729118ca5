/*
 * Sets order on the PostItem whose id matches cardId; others are untouched.
 */
package app.feed

import java.util.function.Consumer

class CardOrderUpdater(
    val cardId: String?,
    val order: Int
) : Consumer<PostItem> {
    override fun accept(cardData: PostItem) {
        if (cardData.id == cardId) {
            cardData.order = order
        }
    }
}
