package app.di

import com.samsung.sree.SyncService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Coroutine body that runs all syncs of the given service; SyncService passes no continuation.
@Suppress("UNUSED_PARAMETER")
fun SyncServiceJob(service: SyncService, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    service.runAllSyncs()
}
