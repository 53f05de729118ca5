package impact.video

import android.os.Bundle
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import analytics.AnalyticsManager
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import reactions.data.CardData

class CardShareTracker(
    private val viewModel: ImpactVideosViewModel,
    private val cardData: CardData
) {
    suspend fun track() {
        // The event is logged before the share reaction is sent. A failed send is logged, and the
        // share still opens.
        AnalyticsManager.logEvent(
            Event.USER_CARD_INTERACTION,
            Bundle().apply {
                putString(EventParam.CARD_ID.name, cardData.cardId)
                putString(EventParam.ACTION.name, "shared")
            })
        try {
            viewModel.reactionRepository.sendShareReaction(cardData)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.w("CardShareTracker", e.message ?: "")
        }
    }
}
