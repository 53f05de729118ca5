package app.donations.ui

// Library code that R8 merged into app.donations.ui.ContextServiceProvider: Stripe's publishable-key provider
// (kinds 2, 4, 6 and the default: PaymentConfiguration's store) and Firebase sessions' data store files (kinds 7
// and 8). The served libraries hold their own and no built or start-path file passes these kinds, so these lines stay
// out of the build (README); ContextServiceProvider keeps the app's kinds (0, 5) and the plain preference kinds.

import android.content.Context
import androidx.datastore.dataStoreFile
import dk.a0_2
import dk.z_2
import rb.q

class ContextServiceProviderLibraries(private val context: Context, private val providerKind: Int) {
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

    fun invoke(): Any? = when (providerKind) {
        2 -> publishableKey()
        4 -> publishableKey()
        6 -> publishableKey()
        // dataStoreFile resolves under the datastore folder of the app's files directory.
        7 -> context.dataStoreFile("firebaseSessions/sessionConfigsDataStore.data").also { q.c(it) }
        8 -> context.dataStoreFile("firebaseSessions/sessionDataStore.data").also { q.c(it) }
        else -> publishableKey()
    }
}
