package app.cards

import post.entity.Post
import reactions.data.ReactionsRepository
import com.samsung.sree.reactions.domain.model.CardType
import com.samsung.sree.reactions.domain.model.Reaction

internal suspend fun sendReaction(binder: PostCardBinder, post: Post, reaction: Reaction) {
    // Any failure is caught and dropped, so a failed reaction update never reaches the caller.
    try {
        val repository = binder.clientLazy.value as ReactionsRepository
        val cardType = CardType.POST
        repository.updateReaction(post.id, cardType, reaction)
    } catch (e: Exception) {
        e.message
    }
}
