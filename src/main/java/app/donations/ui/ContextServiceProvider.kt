/*
 * Maps an integer kind, fixed at construction, to one action performed each time the object is
 * called as a function. Kind 0 launches the ad screen, kind 5 opens a donate URI through a view
 * intent, and kinds 1, 3 and 9 return named preferences. Every other kind does nothing, and all
 * non-preference kinds yield Unit.
 */
package app.donations.ui

import android.content.Context
import android.content.Intent
import app.analytics.AppHelpers
import app.core4.UriUtils
import com.safedk.android.utils.Logger
import com.samsung.sree.ads.presentation.ui.AdLoadingActivity

class ContextServiceProvider(
    private val context: Context,
    private val providerKind: Int
) : () -> Any? {

    companion object {
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is dropped after the log line, so nothing is started and no error is
            // raised.
            if (intent == null) return

            context.startActivity(intent)
        }
    }

    /**
     * Kinds 1, 3 and 9 return private SharedPreferences.
     */
    override fun invoke(): Any? = when (providerKind) {
        // The ad URI gains screen=Other before launching; the caller gets Unit, not the launch
        // outcome.
        0 -> { AppHelpers.launchAdFromUri(context, AdLoadingActivity.AD_URI.buildUpon().appendQueryParameter("screen", "Other").build()); Unit }
        1 -> context.getSharedPreferences("FraudDetectionDataStore", Context.MODE_PRIVATE)
        3 -> context.getSharedPreferences("PaymentSheet_LinkStore", Context.MODE_PRIVATE)
        5 -> {
            val uri = UriUtils.buildGlobalGoalsUri("donate")
            safedkStartActivity(context, UriUtils.buildViewIntent(uri))
            Unit
        }
        9 -> context.getSharedPreferences("app_info", Context.MODE_PRIVATE)
        else -> Unit
    }
}
