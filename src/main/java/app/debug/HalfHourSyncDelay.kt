/*
 * A suspend function object that, when invoked, ignores the coroutine scope it gets and stores a
 * fixed delay through a new PreferencesRepository built on the activity.
 */
package app.debug

import app.storage.PreferencesRepository
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class HalfHourSyncDelay(private val activity: SettingsDebugActivity) : suspend (CoroutineScope) -> Unit {
    /** The form CacheClearDialogListener builds, with the continuation slot that it leaves null. */
    constructor(activity: SettingsDebugActivity, continuation: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // 1,800,000 is 30 × 60,000, half an hour counted in milliseconds.
        PreferencesRepository(activity).saveDelay(1_800_000L)
    }
}
