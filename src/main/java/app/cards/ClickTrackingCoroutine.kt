/*
 * Reports a post card open to the binder's reactions repository; any exception thrown here, casts
 * included, is caught, so the calling coroutine never fails from it.
 */
package app.cards

import reactions.data.ReactionsRepository
import com.samsung.sree.reactions.domain.model.CardType

internal suspend fun trackClick(binder: PostCardBinder, postId: String) {
    try {
        val repository = binder.clientLazy.value as ReactionsRepository
        val cardType = CardType.POST
        repository.updateOpenReaction(postId, cardType)
    } catch (e: Exception) {
        e.message
    }
}
