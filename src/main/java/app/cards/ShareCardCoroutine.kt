/*
 * Suspending share action for a post card: it sends a share reaction when card data is present,
 * logs a card-interaction event, then opens the post's action URL.
 */
package app.cards

import analytics.AnalyticsManager
import android.os.Bundle
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.cards.CardPostNormal
import reactions.data.CardData
import post.entity.Post
import reactions.data.ReactionsRepository
import app.core4.ShareUtils

suspend fun shareCardCoroutine(
    adData: CardData?,
    viewHolder: PostCardBinder,
    data: Post,
    appCard: CardPostNormal
) {
    // A failed share reaction is logged and the analytics and URL opening still run. Cancellation
    // is rethrown.
    try {
        if (adData != null) {
            // The lazy client's value is cast to ReactionsRepository, so a client of another class
            // throws inside the guarded block.
            val reactions = viewHolder.clientLazy.value as ReactionsRepository
            reactions.sendShareReaction(adData)
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        e.message?.let {
            Log.w("shareCardCoroutine", it)
        }
    }
    try {
        val bundle = Bundle()
        // The card id is null when adData is null, and the event is still logged.
        bundle.putString(EventParam.CARD_ID.name, adData?.cardId)
        bundle.putString(EventParam.ACTION.name, "shared")
        AnalyticsManager.logEvent(Event.USER_CARD_INTERACTION, bundle)
        // A missing action URL is passed on as an empty string.
        ShareUtils.openUrl(appCard.context, data.actionUrl ?: "")
    } catch (e: Exception) {
        e.message?.let {
        }
    }

}
