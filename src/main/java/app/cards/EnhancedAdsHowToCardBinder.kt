/*
 * Fills a wide how-to card with a fixed image, title and message, sets the action's label from the
 * premium flag, and sends clicks on all of the card's actions to one listener built with code 27.
 */
package app.cards

import com.samsung.sree.R
import com.samsung.sree.cards.CardBaseWide

internal class EnhancedAdsHowToCardBinder : CardBinding<CardBaseWide, Boolean?> {
    override fun bind(env: CardHost, card: CardBaseWide, premium: Boolean?) {
        // A null premium leaves the card untouched.
        if (premium != null) {
            card.image.setImageResource(R.drawable.how_4)
            card.title.setText(R.string.how_to_4_title)
            card.message.setText(R.string.how_to_4_msg)

            card.action.also {
                if (premium) {
                    it.contentDescription = it.context.getString(R.string.enhanced_ads_settings)
                    it.setText(R.string.settings_header_title)
                } else {
                    it.setText(com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers.turnOnLabel())
                }
            }

            card.setAllActionsOnClickListener(androidx.navigation.CardActionClickListener(this, 27))
        }
    }
}
