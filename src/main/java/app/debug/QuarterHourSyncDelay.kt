/*
 * A suspend function object that, when invoked, ignores the coroutine scope it gets and stores a
 * fixed delay through a new PreferencesRepository built on the activity.
 */
package app.debug

import app.storage.PreferencesRepository
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class QuarterHourSyncDelay(private val activity: SettingsDebugActivity) : suspend (CoroutineScope) -> Unit {
    /** The form CacheClearDialogListener builds, with the continuation slot that it leaves null. */
    constructor(activity: SettingsDebugActivity, continuation: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // 900,000 is 15 × 60,000, a quarter hour counted in milliseconds.
        PreferencesRepository(activity).saveDelay(900_000L)
    }
}
