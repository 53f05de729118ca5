/*
 * Click handler for a button: action SUPPORT opens a view intent for the "donate" uri built by
 * UriUtils, and any other action opens the tutorial activity. Both start from the button's context
 * through safeStartActivity.
 */
package ui.adloading

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import app.core4.UriUtils
import com.safedk.android.utils.Logger
import com.samsung.sree.ui.WatchTutorialActivity

class SupportButtonClickListener(val button: Button, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            SUPPORT -> {
                val uri = UriUtils.buildGlobalGoalsUri("donate")
                safeStartActivity(button.context, UriUtils.buildViewIntent(uri))
            }
            else -> {
                val intent = Intent(button.context, WatchTutorialActivity::class.java)
                safeStartActivity(button.context, intent)
            }
        }
    }

    companion object {
        const val SUPPORT = 0

        // Logs the call and skips a null intent
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            // The log line is written on every call, before the null check, even when no activity
            // is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
