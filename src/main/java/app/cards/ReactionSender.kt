package app.cards

import com.samsung.sree.reactions.domain.model.CardType
import com.samsung.sree.reactions.domain.model.Reaction

class ReactionSender(
    private val contentId: String?,
    private val vm: CardPostBinder,
    private val reaction: Reaction?
) {
    suspend fun send() {
        // A null content id makes send do nothing. The reaction itself may be null.
        val contentId = contentId ?: return
        vm.repository.value.updateReaction(contentId, CardType.VIDEO, reaction)
    }
}
