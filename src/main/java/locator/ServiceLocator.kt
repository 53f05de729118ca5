package locator

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.core4.UriUtils
import app.widget.ArtSource
import com.samsung.sree.SreeApplication
import com.samsung.sree.leaderboard.domain.model.LeaderboardType
import com.samsung.sree.leaderboard.presentation.ui.LeaderboardActivity

/** Opens screens from places that hold only a context (menus, cards, widgets). */
object ServiceLocator {
    /** The arts that the widgets show: the application's widget art manager. */
    @JvmStatic
    fun from(context: Context): ArtSource = (context.applicationContext as SreeApplication).updateScheduler

    /** Opens the leaderboard on [type]; [source] is logged as the entry point. */
    @JvmStatic
    fun openLeaderboard(context: Context, type: LeaderboardType, source: String) {
        val uri = LeaderboardActivity.leaderboardUri.buildUpon()
            .appendQueryParameter("type", type.name.lowercase())
            .appendQueryParameter("source", source)
            .build()
        val intent = UriUtils.buildViewIntent(uri)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
