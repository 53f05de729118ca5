package app.di

import com.samsung.sree.SyncService
import kotlinx.coroutines.CoroutineScope

// Coroutine body that runs all syncs of the given service.
fun SyncServiceJob(service: SyncService): suspend CoroutineScope.() -> Unit = {
    SyncService.runAllSyncs(service)
}
