/*
 * Reconciles local preferences with remote config and also offers a URL helper and a desktop-mode
 * check. syncPreferences first copies changed remote strings into the shared preferences and then
 * updates the stored privacy dates. It then clears dynamic shortcuts and mirrors store
 * availability, the account-payment flag and the reactions flag into local keys, syncing store
 * endpoints when availability flips.
 */
package app.settings

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.pm.ShortcutManagerCompat
import app.core4.AppUtils
import app.core4.LocaleCurrencySettings
import app.core4.SalesCodeUtils
import app.format.ValueMapper
import app.di.PrefKey.DEBUG_SHOW_REACTIONS
import app.di.PrefKey.IS_STORE_AVAILABLE
import app.di.PrefKey.LAST_ACCEPTED_PRIVACY_DATE
import app.di.PrefKey.LAST_PRIVACY_UPDATE_DATE
import app.di.PrefKey.PAYMENTS_ONLY_WITH_SA
import app.sync4.AgreePrivacyJob
import app.sync4.SyncManager
import com.samsung.sree.sync.SyncEndpoint
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object PreferenceSync {
    @JvmStatic
    fun appendLocaleParams(url: String): String {
        // appendQueryParameter adds country and oneui after any existing query, so /page?a=1
        // becomes /page?a=1&country=…&oneui=…. A country parameter that is already there is kept,
        // not replaced.
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("country", LocaleCurrencySettings.getUserCountry())
            .appendQueryParameter("oneui", SalesCodeUtils.getOneUiVersion().toString())
            .build().toString()
    }

    @JvmStatic
    fun isDesktopModeEnabled(context: Context): Boolean {
        val configuration = context.resources.configuration

        return try {
            // The static constant is read with getInt(c), where the object argument is ignored for
            // a static field, and compared with the instance field. Any failure, such as a missing
            // field, gives false.
            val c = configuration.javaClass
            c.getField("SEM_DESKTOP_MODE_ENABLED").getInt(c) ==
                c.getField("semDesktopModeEnabled").getInt(configuration)
        } catch (e: Exception) {
            false
        }
    }

    fun syncPreferences(newPreferences: Map<String, String>) {
        val sharedPreferences = RemoteConfig.getPreferences()
        val edit = sharedPreferences.edit()
        // A key is written only when it is missing or its stored string differs, and
        // TextUtils.equals treats two nulls as equal. All writes share one editor, and apply
        // commits them to memory at once and to disk in the background.
        newPreferences.forEach { (key, value) ->
            if (!sharedPreferences.contains(key) || !TextUtils.equals(
                    sharedPreferences.getString(
                        key,
                        null
                    ), value
                )
            ) {
                edit.putString(key, value)
            }
        }
        edit.apply()

        val lastPrivacyUpdate = RemoteConfig.LAST_PRIVACY_UPDATE.getString()
        val instant = try {
            Instant.parse(lastPrivacyUpdate).toEpochMilli()
        } catch (e: Exception) {
            // an unparsable date counts as no update
            0L
        }
        RemoteConfig.LAST_PRIVACY_UPDATE.getString()

        // A zero or negative instant, which includes the unparsable case, skips all the
        // privacy-date logic.
        if (instant > 0) {
            // When no update date is stored yet but an acceptance exists, the remote date is
            // recorded and AgreePrivacyJob is launched in GlobalScope, which is not tied to any
            // lifecycle.
            if (LAST_PRIVACY_UPDATE_DATE.getLong() == 0L && LAST_ACCEPTED_PRIVACY_DATE.getLong() > 0) {
                LAST_PRIVACY_UPDATE_DATE.setLong(
                    instant
                )
                GlobalScope.launch(block = AgreePrivacyJob(2, null) as suspend CoroutineScope.() -> Unit)
            } else {
                val lastPrivacyUpdateTime = LAST_PRIVACY_UPDATE_DATE.getLong()
                // Otherwise a newer remote date clears the acceptance. For example, with 1000
                // stored and 2000 remote, the accepted date becomes 0 and 2000 is stored, and a
                // later sync that brings 2000 again changes nothing.
                if (instant > lastPrivacyUpdateTime) {
                    LAST_ACCEPTED_PRIVACY_DATE.setLong(0)
                    LAST_PRIVACY_UPDATE_DATE.setLong(instant)
                }
            }
        }

        val context = AppUtils.activeContext
        // All dynamic shortcuts are removed on every sync that finds any.
        if (!ShortcutManagerCompat.getDynamicShortcuts(context).isEmpty()) {
            ShortcutManagerCompat.removeAllDynamicShortcuts(context)
        }
        val storeAvailable = IS_STORE_AVAILABLE.getBoolean()
        val newStoreAvailableStatus =
            RemoteConfig.STORE_ALLOWED_COUNTRIES.getList(ValueMapper(14)).contains(LocaleCurrencySettings.getUserCountry())
        // Store endpoints resync only when availability flips, for example when the user's country
        // newly appears in the allowed list.
        if (newStoreAvailableStatus != storeAvailable) {
            IS_STORE_AVAILABLE.setBoolean(newStoreAvailableStatus)
            SyncManager.syncEndpoints(SyncEndpoint.STORE_PRODUCTS, SyncEndpoint.WATCH_FACES_PACKS)
        }
        val paymentOnlyWithSa = PAYMENTS_ONLY_WITH_SA.getBoolean()
        val presource = RemoteConfig.SAMSUNG_ACCOUNT_BLOCKS_PAYMENTS.getBoolean()
        // The remote flag is copied only when it differs from the local value, and the reactions
        // flag below follows the same rule.
        if (paymentOnlyWithSa != presource) {
            PAYMENTS_ONLY_WITH_SA.setBoolean(presource)
        }

        val showDebug = DEBUG_SHOW_REACTIONS.getBoolean()
        val reactionsEnabled = RemoteConfig.REACTIONS_ENABLED.getBoolean()
        if (showDebug != reactionsEnabled) {
            DEBUG_SHOW_REACTIONS.setBoolean(
                RemoteConfig.REACTIONS_ENABLED.getBoolean()
            )
        }
    }
}
