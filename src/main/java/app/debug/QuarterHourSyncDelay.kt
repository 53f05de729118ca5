package app.debug

import app.storage.PreferencesRepository
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity

class QuarterHourSyncDelay(private val activity: SettingsDebugActivity) {
    suspend fun run() {
        // 900_000 ms = 15 × 60 × 1000, i.e. 15 minutes.
        PreferencesRepository(activity).saveDelay(900_000L)
    }
}
