/*
 * Wraps one reaction update as a suspend function. Invoking it casts the binder's repository value
 * to ReactionsRepository and sends the post id, type POST and reaction; the scope goes unused.
 */
package app.cards

import com.samsung.sree.reactions.domain.model.CardType
import com.samsung.sree.reactions.domain.model.Reaction
import kotlinx.coroutines.CoroutineScope
import post.entity.Post

class ReactionPostCoroutine(
    val binder: CardPostBinder,
    val post: Post,
    val reaction: Reaction,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        (binder.repository.value as reactions.data.ReactionsRepository).updateReaction(post.id, CardType.POST, reaction)
    }
}
