/*
 * Shares a post's action link and records the share, both as a reaction on the card and as an
 * analytics interaction event.
 */
package app.cards

import android.os.Bundle
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.cards.CardPostHeader
import analytics.AnalyticsManager
import app.core4.ShareUtils
import reactions.data.CardData
import post.entity.Post
import reactions.data.ReactionsRepository

suspend fun sharePost(
    card: CardData?, binding: CardPostHeader,
    post: Post, model: CardPostBinder,
) {
    // With a null card, no share reaction is sent. The event is still logged with a null card id,
    // and the link is still shared. The `as` cast throws if the repository value is not a
    // ReactionsRepository.
    if (card != null) {
        (model.repository.value as ReactionsRepository).sendShareReaction(card)
    }
    AnalyticsManager.logEvent(
        Event.USER_CARD_INTERACTION,
        Bundle().also {
            it.putString(EventParam.CARD_ID.name, card?.cardId)
            it.putString(EventParam.ACTION.name, "shared")
        })
    // A post with no actionUrl is shared with an empty string.
    ShareUtils.shareUrl(binding.context, post.actionUrl ?: "")
}
