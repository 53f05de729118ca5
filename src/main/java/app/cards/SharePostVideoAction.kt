/*
 * Shares a post video in three steps: it records a share reaction for the card, logs a "shared"
 * card-interaction event, then starts link sharing with the post's action URL.
 */
package app.cards

import android.os.Bundle
import analytics.AnalyticsManager
import app.core4.ShareUtils
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.cards.CardPostVideo
import reactions.data.CardData
import post.entity.Post

internal class SharePostVideoAction(
    private val card: CardData?,
    private val video: CardPostVideo,
    private val post: Post,
    private val viewModel: CardPostBinder
) {
    suspend fun share() {
        // A null card skips the reaction, but the event is still logged, with a null card ID.
        card?.let { (viewModel.repository.value as reactions.data.ReactionsRepository).sendShareReaction(it) }

        val event = Event.USER_CARD_INTERACTION
        val bundle = Bundle()
        bundle.putString(EventParam.CARD_ID.name, card?.cardId)
        bundle.putString(EventParam.ACTION.name, "shared")
        if (event != null) {
            AnalyticsManager.logEvent(event, bundle)
        }

        // A missing actionUrl falls back to an empty string, as on the other share paths.
        ShareUtils.shareLink(video.context, post.actionUrl ?: "")
    }
}
