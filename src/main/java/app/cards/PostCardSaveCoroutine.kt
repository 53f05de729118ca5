/*
 * Records an open reaction for a post card through the binder's repository, resolving that lazy
 * value if this is its first use.
 */
package app.cards

import com.samsung.sree.reactions.domain.model.CardType
import reactions.data.ReactionsRepository

class PostCardSaveCoroutine(
    private val binder: CardPostBinder,
    private val cardId: String,
) {
    suspend operator fun invoke() {
        (binder.repository.value as ReactionsRepository).updateOpenReaction(cardId, CardType.POST)
    }
}
