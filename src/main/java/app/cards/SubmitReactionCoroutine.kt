/*
 * Sends a reaction chosen on a post card to the reactions repository. The reaction is recorded
 * under the post's id with the POST card type.
 */
package app.cards

import com.samsung.sree.reactions.domain.model.CardType
import com.samsung.sree.reactions.domain.model.Reaction
import post.entity.Post
import reactions.data.ReactionsRepository

object SubmitReactionCoroutine {
    suspend fun submitReaction(binder: CardPostBinder, post: Post, reaction: Reaction) {
        (binder.repository.value as ReactionsRepository).updateReaction(post.id, CardType.POST, reaction)
    }
}
