/*
 * Fills a wide card that explains the charge screen: a picture, a title and a message that has its
 * own wording on tablets. The data is read as a nullable Boolean. Null leaves the card as it was,
 * true labels the action as settings, and false gives it a turn-on label. Every action on the card
 * then gets one listener built with this binder and 26.
 */
package app.cards

import android.view.View
import app.settings.DeviceHelper
import com.samsung.sree.R
import com.samsung.sree.cards.CardBaseWide

class ChargeScreenHowToCardBinder : CardBinding<View, Any?> {
    override fun bind(env: CardHost, view: View, data: Any?) {
        // The card cast throws if view is not a CardBaseWide, and the data cast throws for any
        // non-null value that is not a Boolean.
        val card = view as CardBaseWide
        val appDefault = data as Boolean?
        if (appDefault != null) {
            card.image.setImageResource(R.drawable.how_2)
            card.title.setText(R.string.how_to_2_title)
            card.message.setText(if (DeviceHelper.isTablet()) R.string.how_to_2_msg_tablet else R.string.how_to_2_msg)
            val action = card.action
            if (appDefault) {
                // Only this branch sets a content description, so with false the action keeps
                // whatever description the view already had.
                action.contentDescription = action.context.getString(R.string.charge_screen_settings)
                action.setText(R.string.settings_header_title)
            } else {
                action.setText(com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers.turnOnLabel())
            }
            card.setAllActionsOnClickListener(androidx.navigation.CardActionClickListener(this, 26))
        }
    }
}
