package app.cards

import com.samsung.sree.reactions.domain.model.CardType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import post.entity.Post
import reactions.data.ReactionsRepository

/** The launch block of a post card's click (GoalClickListener): the post's open reaction is sent. */
class SubmitPostCoroutine(
    private val binder: CardPostBinder,
    private val post: Post,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = submitPost(binder, post)

    /**
     * Same precondition: binder.repository must hold a ReactionsRepository.
     */
    suspend fun submitPost(binder: CardPostBinder, post: Post) {
        (binder.repository.value as ReactionsRepository).updateOpenReaction(post.id, CardType.POST)
    }
}
