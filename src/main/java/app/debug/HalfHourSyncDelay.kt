package app.debug

import app.storage.PreferencesRepository
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity

class HalfHourSyncDelay(private val activity: SettingsDebugActivity) {
    suspend fun run() {
        // 1_800_000 ms = 30 × 60 × 1000, i.e. 30 minutes.
        PreferencesRepository(activity).saveDelay(1_800_000L)
    }
}
