/*
 * Handles the two buttons of the thanks-for-watching card. The mode fixed at construction decides
 * whether a click opens the main donate route or the ad loading deep link through the host's
 * navigation. Either way, the card is then dismissed under the key "card_thanks_for_watching".
 */
package app.cards

import android.view.View
import app.feed.CardDismissListener
import com.samsung.sree.ads.presentation.ui.AdLoadingActivity
import com.samsung.sree.cards.CardThanksForWatching
import com.samsung.sree.ui.MainActivity
import com.samsung.sree.widget.CardContainer

/**
 * Mode 0 opens the donate screen, any other mode opens the ad loading screen.
 */
class DonateOrWatchClickListener : View.OnClickListener {
    val mode: Int
    val card: CardThanksForWatching
    val env: CardHost

    constructor(env: CardHost, card: CardThanksForWatching, mode: Int) {
        this.mode = mode
        this.env = env
        this.card = card
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val navigation = env.navigation
                val context = card.context
                val uri = MainActivity.buildMainUri("donate", true, false).toString()
                navigation.openUrl(context, uri)
                // The host must be a CardContainer for this cast. When it holds no
                // CardDismissListener model, the lookup gives null and the card stays.
                val listener = (env as CardContainer).getModelIfInstance(CardDismissListener::class.java) as CardDismissListener?
                listener?.dismissCard("card_thanks_for_watching")
            }

            else -> {
                val navigation = env.navigation
                val context = card.context
                val uri = AdLoadingActivity.DEEP_LINK.toString()
                navigation.openUrl(context, uri)
                val listener = (env as CardContainer).getModelIfInstance(CardDismissListener::class.java) as CardDismissListener?
                listener?.dismissCard("card_thanks_for_watching")
            }
        }
    }
}
