/*
 * Handles a dialog button press by opening a page or the app's main tab, chosen by the variant
 * number given at construction; the stats dialog in this package uses variants 0 to 3. Activities
 * are started through a companion helper that logs each call and does nothing when the intent is
 * null.
 */
package app.ui2

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import app.core4.UriUtils
import com.safedk.android.utils.Logger
import com.samsung.sree.ui.MainActivity

class DonationNavigationListener
(
    val listenerContext: Context,
    val variant: Int
) : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface, which: Int)
    {
        // Variants 0 to 3 all open a view intent for the same "history" URI from UriUtils. Any
        // other value opens the main tab on "donate" and dismisses the dialog explicitly.
        when (variant)
        {
            0 -> startActivitySafely(listenerContext, UriUtils.buildViewIntent(UriUtils.buildGlobalGoalsUri("history")))
            1 -> startActivitySafely(listenerContext, UriUtils.buildViewIntent(UriUtils.buildGlobalGoalsUri("history")))
            2 -> startActivitySafely(listenerContext, UriUtils.buildViewIntent(UriUtils.buildGlobalGoalsUri("history")))
            3 -> startActivitySafely(listenerContext, UriUtils.buildViewIntent(UriUtils.buildGlobalGoalsUri("history")))
            else -> {
                MainActivity.startMainTab(listenerContext, "donate", true, false)
                dialog.dismiss()
            }
        }
    }

    companion object
    {
        // Logs the call and skips it when there is no intent to start.
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?)
        {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null)
            {
                return
            }
            context.startActivity(intent)
        }
    }
}
