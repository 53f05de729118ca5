/*
 * Takes one snapshot of the activity's payLogDataStore and copies the set stored under the
 * target's SAMSUNG_PAY_LOGS_KEY into target.logs as a list.
 */
package app.debug

import app.prefs.payLogDataStore
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity
import kotlinx.coroutines.flow.first

class PreferencesSetLoader(
    private val activity: SettingsDebugActivity,
    private val target: SamsungPayLogStore
) {
    suspend fun load() {
        val data = activity.payLogDataStore.data
        // first() suspends only until the first emission, so later changes to the store do not
        // reach target.logs.
        val preferences = data.first()
        // An absent key yields null, which sets target.logs to an empty list and does not keep the
        // earlier logs.
        val set = preferences[target.SAMSUNG_PAY_LOGS_KEY] as Set<*>?
        target.logs = if (set != null) set.toList() else emptyList()
    }
}
