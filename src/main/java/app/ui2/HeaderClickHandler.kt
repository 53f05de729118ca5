/*
 * Runs one of three actions, chosen by kind. Kind 0 inflates a player layout using the Context in
 * first and attaches the ExoPlayer in second. Kind 20 logs a leaderboard header click and opens
 * the user details screen with data from the activity's view model. Kind 28 inserts the list in
 * second on the given connection through the DAO's queries. Activity starts go through the
 * companion helper, which logs each call and skips a null intent.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui2

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.sqlite.SQLiteConnection
import com.safedk.android.utils.Logger
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser
import com.samsung.sree.leaderboard.presentation.ui.LeaderboardActivity
import com.samsung.sree.ui.UserDetailsActivity
import com.samsung.sree.widget.TopDonorsContainer
import app.stats2.StatsDao
import analytics.AnalyticsManager

// Function object shared by many call sites; [kind] selects the behaviour,
// [first] and [second] are the captured values.
class HeaderClickHandler(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    /**
     * Each branch casts input, first and second to its own types, so a mismatched kind throws
     * ClassCastException. Branches return Unit unless they build a value: kind 0.
     */
    override fun invoke(input: Any?): Any? {
        // This Unit is the result of every branch except kind 0.
        val obj = Unit
        when (kind) {
            0 -> {
                // A null root with attachToRoot false returns the inflated view unattached, so the
                // caller decides where it is placed.
                val v =
                    LayoutInflater.from(first as Context)
                        .inflate(R.layout.player_layout, null, false)
                v.findViewById<PlayerView>(R.id.my_player).apply {
                    // With the controller hidden the view only shows video, scaled to fit inside
                    // its bounds while keeping its aspect ratio.
                    useController = false
                    player = second as ExoPlayer
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                }
                return v
            }

            20 -> {
                val user = input as LeaderboardUser
                AnalyticsManager.logEvent(Event.LEADERBOARD_HEADER_USER_CLICKED, null)
                val context = (first as TopDonorsContainer).context
                val activity = second as LeaderboardActivity
                // Both view model values are force-unwrapped, so a click before they are loaded
                // throws NullPointerException.
                val refreshData = activity.viewModel.leaderboardData!!
                val exchangeRate = activity.viewModel.exchangeRate!!
                safedkContextStartActivity(
                    context,
                    Intent(context, UserDetailsActivity::class.java).also {
                        it.putExtra("user", user)
                        it.putExtra("last_update", refreshData.lastUpdateTimestamp)
                        it.putExtra("active_user", false)
                        it.putExtra("exchange_rate", exchangeRate)
                    })
                return obj
            }

            28 -> {
                val it = input as SQLiteConnection
                val adapter = (first as StatsDao).statsQueries
                adapter.insert(it, second as ArrayList<Nothing>)
                return obj
            }

            else -> {
                // Any other kind does nothing.
            }
        }
        return obj
    }

    companion object {
        @JvmStatic
        fun safedkContextStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is still logged but no activity is started.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
