package app.debug

import app.sync3.SyncTimePrefs
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity
import kotlinx.coroutines.flow.first

class PreferencesSetLoader(
    private val activity: SettingsDebugActivity,
    private val target: SamsungPayLogStore
) {
    suspend fun load() {
        val data = SyncTimePrefs.getDataStore2(activity).data
        // first() suspends for one snapshot of the preferences instead of collecting updates.
        val preferences = data.first()
        val set = preferences[target.samsungPayLogsKey]
        // A missing key gives an empty list, so logs is never null.
        target.logs = if (set != null) set.toList() else emptyList()
    }
}
