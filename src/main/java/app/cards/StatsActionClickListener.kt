/*
 * Handles clicks on the stats card's buttons. Mode 0 reports a donate click and opens the donate
 * link; any other mode reports a subscribe click and opens the subscribe link. Each click sends
 * the owner's analytics, logs an event, builds a view intent from the link and starts it through
 * startActivityLogged.
 */
package app.cards

import android.content.Context
import android.content.Intent
import android.view.View
import analytics.AnalyticsManager
import app.core4.UriUtils
import com.safedk.android.utils.Logger
import com.samsung.sree.analytics.Event

class StatsActionClickListener(
    private val owner: DonateStatsRowsBinder,
    private val context: Context,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                owner.sendClickAnalytics("card_stats_donate", null)
                AnalyticsManager.logEvent(Event.DONATE_BUTTON_IN_DONATE_TAB_CLICK, null)
                val uri = UriUtils.buildGlobalGoalsUri("donate")
                startActivityLogged(context, UriUtils.buildViewIntent(uri))
            }
            else -> {
                owner.sendClickAnalytics("subscription_stats", null)
                AnalyticsManager.logEvent(Event.SUBSCRIBE_STATS_CARD_ADD_CLICKED, null)
                val uri = UriUtils.buildGlobalGoalsUri("subscribe")
                startActivityLogged(context, UriUtils.buildViewIntent(uri))
            }
        }
    }

    companion object {
        // Logs the call and starts the activity only when an intent is present
        @JvmStatic
        fun startActivityLogged(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it appears even when no activity
            // is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
