/*
 * Handles a tap on the "can you read English" prompt by sending the user to settings. Each branch
 * logs a "can_you_read_english" click through the binder, sets SWITCH_TO_ENGLISH_CLICKED, and
 * opens SettingsActivity.settingsUri as a view intent via startActivityLogged. Both branches run
 * the same steps, so the mode does not change the result.
 */
package app.cards

import android.content.Context
import android.content.Intent
import android.view.View
import app.di.PrefKey
import com.safedk.android.utils.Logger
import com.samsung.sree.cards.CardBase
import com.samsung.sree.settings.SettingsActivity

class EnglishSwitchClickListener : View.OnClickListener {
    val mode: Int
    val card: CardBase
    val env: FeedCardBinder

    constructor(env: FeedCardBinder, card: CardBase, mode: Int) {
        this.mode = mode
        this.env = env
        this.card = card
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val context = card.context
                env.sendClickAnalytics("can_you_read_english", null)
                // The flag is stored before the activity is started, so it stays set even if
                // starting settings throws.
                PrefKey.SWITCH_TO_ENGLISH_CLICKED.setBoolean(true)
                startActivityLogged(context, Intent(Intent.ACTION_VIEW, SettingsActivity.settingsUri))
            }

            else -> {
                val context = card.context
                env.sendClickAnalytics("can_you_read_english", null)
                PrefKey.SWITCH_TO_ENGLISH_CLICKED.setBoolean(true)
                startActivityLogged(context, Intent(Intent.ACTION_VIEW, SettingsActivity.settingsUri))
            }
        }
    }

    companion object {
        /**
         * Logs the call, then starts the activity; a null intent is ignored.
         */
        @JvmStatic
        fun startActivityLogged(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it also appears when no activity
            // is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
