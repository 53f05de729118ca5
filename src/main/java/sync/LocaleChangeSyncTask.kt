package sync

import app.sync4.SyncManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The full sync that a changed language or currency starts (the settings' language and currency dialogs). */
class LocaleChangeSyncTask(val kind: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SyncManager.requireFullSync()
}
