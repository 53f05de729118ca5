/*
 * Keeps card reactions in the local Room table and mirrors user changes to the server. Reads go
 * through the DAO's database. Edits change the loaded CardData in place, upsert it, and then call
 * the server. Failures of updateReactions are logged rather than thrown.
 */
package reactions.data

import app.donations.ui.SwitchLambda

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending

import callbacks.IntClickListener
import app.util.LogUtils
import kotlin.coroutines.cancellation.CancellationException
import app.core4.AppUtils
import app.sync4.SyncTasks

import com.samsung.sree.reactions.domain.model.CardType
import com.samsung.sree.reactions.domain.model.Reaction
import com.samsung.sree.reactions.domain.model.ReactionType
import com.samsung.sree.reactions.domain.model.UpdateReactionsRequestBody
import com.samsung.sree.server.ServerApi
import com.samsung.sree.sync.SyncEndpoint

import reactions.ui.ReactionTypes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class ReactionsRepository internal constructor(
    private val service: ServerApi,
    private val reactionsDao: ReactionsDao,
) {
    fun observeReactions(cardId: String, cardType: CardType): Flow<CardData?> {
        // Re-queried whenever the "reactions" table changes
        return createFlow(reactionsDao.__db, false, arrayOf("reactions"), SwitchLambda(cardId, reactionsDao, cardType, 16))
            .distinctUntilChanged() as Flow<CardData?>
    }

    suspend fun updateOpenReaction(id: String, type: CardType) {
        // Loads every stored card and searches them in memory. If no card has a matching id and
        // type, the call ends with no write and no request.
        val cards = performSuspending(reactionsDao.__db, true, false, IntClickListener(reactionsDao, 2)) as List<CardData>
        val card = cards.firstOrNull { it.cardId == id && it.cardType == type } ?: return
        // Marks the OPEN reaction as the user's and adds one to its count on each call. A card
        // without an OPEN entry is still upserted and reported.
        card.reactions.firstOrNull { it.type == ReactionType.OPEN }?.let {
            it.user = true
            it.globalCount++
        }
        reactionsDao.upsert(listOf(card))
        sendReactionUpdate(card, ReactionType.OPEN)
    }

    suspend fun updateReaction(cardId: String, cardType: CardType, reaction: Reaction) {
        val cards = performSuspending(reactionsDao.__db, true, false, IntClickListener(reactionsDao, 2)) as List<CardData>
        val card = cards.firstOrNull { it.cardId == cardId && it.cardType == cardType } ?: return
        // Toggles the chosen type and clears the user's other choices, so only the chosen type can
        // stay selected. For example, with A(user, 5) and B(not user, 2) and B chosen, the result
        // is A(not user, 4) and B(user, 3). Types outside ReactionTypes.reactionTypes are left
        // unchanged.
        card.reactions.filter { it.type in ReactionTypes.reactionTypes }.forEach {
            if (it.type == reaction.type) {
                if (it.user) {
                    it.globalCount--
                } else {
                    it.globalCount++
                }
                it.user = !it.user
            } else {
                if (it.user) {
                    it.globalCount--
                }
                it.user = false
            }
        }
        reactionsDao.upsert(listOf(card))
        // Branches on the caller's reaction.user, not on the toggled card state. False sends an
        // update, and true asks the server to delete the reaction. The delete happens only when
        // AppUtils.cachedText is non-null, and a null postType is sent as an empty string.
        if (!reaction.user) {
            sendReactionUpdate(card, reaction.type)
        } else {
            AppUtils.cachedText?.let { advId ->
                service.deleteReactions(advId, card.cardId, card.cardType.name, card.postType?.name ?: "")
            }
        }
    }

    suspend fun sendShareReaction(card: CardData) {
        try {
            service.updateReactions(
                UpdateReactionsRequestBody(
                    card.cardId,
                    card.cardType,
                    card.postType,
                    ReactionType.SHARE,
                )
            )
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still stops the caller.
            throw e
        } catch (e: Exception) {
            // A failed share reaction is logged, so the share it belongs to still opens.
            LogUtils.logError("Server", "Share reaction failed, ${e.message}")
        }
    }

    suspend fun sendReactionUpdate(card: CardData, reactionType: ReactionType) {
        try {
            service.updateReactions(UpdateReactionsRequestBody(card.cardId, card.cardType, card.postType, reactionType))
            // Cleared only after the server call returns, so on failure the pending flag is left
            // as it was.
            SyncTasks.setEndpointPending(SyncEndpoint.REACTIONS, false)
        } catch (e: Exception) {
            LogUtils.logError("Server", "Update reactions on card entry failed, ${e.message}")
        }
    }
}
