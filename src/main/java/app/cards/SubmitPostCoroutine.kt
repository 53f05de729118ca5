package app.cards

import com.samsung.sree.reactions.domain.model.CardType
import post.entity.Post
import reactions.data.ReactionsRepository

object SubmitPostCoroutine {
    /**
     * Same precondition: binder.repository must hold a ReactionsRepository.
     */
    suspend fun submitPost(binder: CardPostBinder, post: Post) {
        (binder.repository.value as ReactionsRepository).updateOpenReaction(post.id, CardType.POST)
    }
}
