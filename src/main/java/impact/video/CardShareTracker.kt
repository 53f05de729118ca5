/*
 * Records a card share: an analytics event with the card's id and the action "shared" is logged
 * first, then the view model's reaction repository sends a share reaction for the same card.
 */
package impact.video

import android.os.Bundle
import analytics.AnalyticsManager
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import reactions.data.CardData

class CardShareTracker(
    private val viewModel: ImpactVideosViewModel,
    private val cardData: CardData
) {
    suspend fun track() {
        AnalyticsManager.logEvent(
            Event.USER_CARD_INTERACTION,
            Bundle().apply {
                putString(EventParam.CARD_ID.name, cardData.cardId)
                putString(EventParam.ACTION.name, "shared")
            })
        viewModel.reactionRepository.sendShareReaction(cardData)
    }
}
