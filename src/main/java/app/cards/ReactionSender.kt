/*
 * Sends one reaction for a video card through the binder's reactions repository as a suspend call.
 * The repository value must be a ReactionsRepository, or the cast throws.
 */
package app.cards

import com.samsung.sree.reactions.domain.model.CardType
import com.samsung.sree.reactions.domain.model.Reaction
import reactions.data.ReactionsRepository

class ReactionSender(
    private val contentId: String?,
    private val vm: CardPostBinder,
    private val reaction: Reaction?
) {
    suspend fun send() {
        // A null content id or reaction makes send do nothing.
        val contentId = contentId ?: return
        (vm.repository.value as ReactionsRepository).updateReaction(contentId, CardType.VIDEO, reaction ?: return)
    }
}
