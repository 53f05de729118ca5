/*
 * Appends three labelled rows to the caller's list, in the order stats, leaderboards and history,
 * each showing a stored last sync time read through its own new PreferencesRepository.
 */
package app.debug

import app.storage.PreferencesRepository
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LastSyncTimesLoader(
    private val rows: ArrayList<String>,
    private val activity: SettingsDebugActivity
) {
    suspend fun load() {
        val statsTime = PreferencesRepository(activity).readLong(PreferencesRepository.statsLastSyncKey)
        rows.add("stats last sync: " + formatTime(statsTime))
        val leaderboardsTime = PreferencesRepository(activity).readLong(PreferencesRepository.leaderboardsLastSyncKey)
        rows.add("leaderboards last sync: " + formatTime(leaderboardsTime))
        val historyTime = PreferencesRepository(activity).readLong(PreferencesRepository.historyLastSyncKey)
        rows.add("history last sync: " + formatTime(historyTime))
    }
    private fun formatTime(millis: Long): String {
        // A stored 0 means no time was saved, so it prints " - ". Any other value is formatted as
        // hour:minute:second day.month, with no year, in the default locale.
        return if (millis != 0L) {
            SimpleDateFormat("HH:mm:ss dd.MM", Locale.getDefault()).format(Date(millis))
        } else {
            " - "
        }
    }
}
