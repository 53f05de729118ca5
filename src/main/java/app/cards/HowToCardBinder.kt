/*
 * Fills a wide card with the first how-to step: a fixed image and title, a tablet or phone
 * message, and an action whose label depends on the Boolean data.
 */
package app.cards

import android.view.View
import app.settings.DeviceHelper
import com.samsung.sree.R
import com.samsung.sree.cards.CardBaseWide

class HowToCardBinder : CardBinding<View, Any?> {
    override fun bind(container: CardHost, view: View, data: Any?) {
        val card = view as CardBaseWide
        val dataAs = data as Boolean?
        if (dataAs != null) {
            card.image.setImageResource(R.drawable.how_1)
            card.title.setText(R.string.how_to_1_title)
            card.message
                .setText(if (DeviceHelper.isTablet()) R.string.how_to_1_msg_tablet else R.string.how_to_1_msg)
            val action = card.action
            // True shows the settings label with an accessibility description; false takes its
            // label from a helper and sets no content description.
            if (dataAs == true) {
                action.setContentDescription(action.getContext().getString(R.string.lock_screen_settings))
                action.setText(R.string.settings_header_title)
            } else {
                action.setText(com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers.turnOnLabel())
            }
            card.setAllActionsOnClickListener(androidx.navigation.CardActionClickListener(this, 25))
        }
    }
}
