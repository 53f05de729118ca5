/*
 * Sends a share reaction for the given card, if there is one, then logs a user card interaction
 * event whose action is shared.
 */
package app.cards

import analytics.AnalyticsManager
import android.os.Bundle
import reactions.data.CardData
import reactions.data.ReactionsRepository
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam

internal suspend fun CardPostBinder.trackCardShare(interaction: CardData?) {
	interaction?.let {
		(repository.value as ReactionsRepository).sendShareReaction(it)
	}

	val fbBundle = Bundle().apply {
		// A null interaction still logs the event, with a null card id in the bundle.
		putString(EventParam.CARD_ID.name, interaction?.cardId)
		putString(EventParam.ACTION.name, "shared")
	}
	AnalyticsManager.logEvent(Event.USER_CARD_INTERACTION, fbBundle)
}
