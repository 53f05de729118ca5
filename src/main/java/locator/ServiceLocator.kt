package locator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.core4.UriUtils
import app.store.model.ErrorMessage
import com.samsung.sree.leaderboard.domain.model.LeaderboardType
import com.samsung.sree.leaderboard.presentation.ui.LeaderboardActivity
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Opens screens and reaches the application's component from places that hold only a context
 * (menus, cards, widgets, receivers).
 */
object ServiceLocator {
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

    /** Shows [message] to the user as a toast. */
    @JvmStatic
    fun show(context: Context, message: ErrorMessage) = Toast.makeText(context, message.text, Toast.LENGTH_LONG).show()

    /** The application's generated component, whose entry points the caller casts it to. */
    @JvmStatic
    fun getComponent(context: Context): Any =
        (context.applicationContext as GeneratedComponentManager<*>).generatedComponent()

    @JvmStatic
    fun fromContext(context: Context): Any = getComponent(context)

    /** Event parameters as text. */
    @JvmStatic
    fun toParams(values: Map<*, *>): Map<String, String?> =
        values.entries.associate { it.key.toString() to it.value?.toString() }
}
