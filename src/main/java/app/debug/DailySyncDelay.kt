package app.debug

import app.storage.PreferencesRepository
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity

class DailySyncDelay(private val activity: SettingsDebugActivity) {
    suspend fun run() {
        // 86_400_000 ms = 24 × 60 × 60 × 1000, i.e. one day.
        PreferencesRepository(activity).saveDelay(86_400_000L)
    }
}
