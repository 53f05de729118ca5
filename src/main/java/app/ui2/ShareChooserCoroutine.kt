/*
 * Runs as a coroutine body that waits one second, opens a share chooser over the activity's
 * shareIntent, then finishes that activity. The companion's helper logs each launch attempt and
 * skips a null intent.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import com.safedk.android.utils.Logger
import com.samsung.sree.ui.QuickShareActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShareChooserCoroutine(@JvmField val activity: QuickShareActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        safeStartActivity(activity, Intent.createChooser(activity.shareIntent, null))
        // Finishing comes after the launch call, so the activity closes whatever the user picks in
        // the chooser.
        activity.finish()
    }

    companion object {
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
