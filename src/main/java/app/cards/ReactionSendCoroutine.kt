package app.cards

import com.samsung.sree.reactions.domain.model.CardType
import com.samsung.sree.reactions.domain.model.Reaction
import kotlinx.coroutines.CoroutineScope
import post.entity.Post
import reactions.data.ReactionsRepository

/**
 * The reaction a user picks on a post card of [PostCardBinder], sent through the binder's reactions repository.
 */
class ReactionSendCoroutine(
    val binder: PostCardBinder,
    val post: Post,
    val reaction: Reaction,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        (binder.clientLazy.value as ReactionsRepository).updateReaction(post.id, CardType.POST, reaction)
    }
}
