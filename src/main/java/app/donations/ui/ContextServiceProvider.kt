package app.donations.ui

import android.content.Context
import android.content.Intent
import androidx.datastore.dataStoreFile
import app.analytics.AppHelpers
import app.core4.UriUtils
import com.safedk.android.utils.Logger
import dk.a0_2
import dk.z_2
import rb.q

class ContextServiceProvider(
    private val context: Context,
    private val providerKind: Int
) : () -> Any? {

    companion object {
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is ignored without raising an error.
            if (intent == null) return

            context.startActivity(intent)
        }
    }

    // Returns the stored publishable key, loading the payment configuration from preferences on first use.
    private fun publishableKey(): String {
        // The configuration is cached in a0_2.d after the first load, so later calls skip the
        // preferences read.
        var configuration = a0_2.d
        if (configuration == null) {
            val preferences = z_2(context).a
            val key = preferences.getString("key_publishable_key", null)
            val loaded = if (key != null) a0_2(key, preferences.getString("key_account_id", null)) else null
            // A missing publishable key throws, but the account id may be absent.
            if (loaded == null) {
                throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
            }
            a0_2.d = loaded
            configuration = loaded
        }
        return configuration.b
    }

    /**
     * Kinds 2, 4 and 6 and every unlisted value return the publishable key. Kinds 1, 3 and 9
     * return private SharedPreferences.
     */
    override fun invoke(): Any? = when (providerKind) {
        0 -> { AppHelpers.launchAdLoadingActivity(context, "Other"); Unit }
        1 -> context.getSharedPreferences("FraudDetectionDataStore", Context.MODE_PRIVATE)
        2 -> publishableKey()
        3 -> context.getSharedPreferences("PaymentSheet_LinkStore", Context.MODE_PRIVATE)
        4 -> publishableKey()
        5 -> {
            val uri = UriUtils.buildGlobalGoalsUri("donate")
            safedkStartActivity(context, UriUtils.buildViewIntent(uri))
            Unit
        }
        6 -> publishableKey()
        // dataStoreFile resolves under the datastore folder of the app's files directory.
        7 -> context.dataStoreFile("firebaseSessions/sessionConfigsDataStore.data").also { q.c(it) }
        8 -> context.dataStoreFile("firebaseSessions/sessionDataStore.data").also { q.c(it) }
        9 -> context.getSharedPreferences("app_info", Context.MODE_PRIVATE)
        else -> publishableKey()
    }
}
