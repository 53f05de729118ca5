/*
 * Reads the stored sync period, then adds an "Update sync period" action to the settings list,
 * with a click listener built from that period.
 */
package app.debug

import app.cards.TargetExtraClickListener
import app.storage.PreferencesRepository
import com.samsung.sree.settings.SettingsList
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity

class SyncPeriodUpdater(
    private val activity: SettingsDebugActivity,
    private val callback: SettingsList?
) {
    suspend fun run() {
        val period = PreferencesRepository(activity).readSyncPeriod()
        // If callback is null, the period is still read but no action is added.
        callback?.addAction(
            "Update sync period",
            "Change time of periodic sync",
            TargetExtraClickListener(19, activity, period),
            "Sync"
        )
    }
}
