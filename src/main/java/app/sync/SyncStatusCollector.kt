/*
 * Reacts to storage states from the sync event bus by refreshing the history and then marking
 * lastSyncKey synced; states other than SyncEvent and StorageIdle are ignored.
 */
package app.sync

import app.storage.PreferencesRepository
import app.storage.StorageIdle
import app.storage.StorageState
import app.storage.SyncEvent
import app.util.LogUtils.Companion.logError
import kotlinx.coroutines.flow.FlowCollector

class SyncStatusCollector(private val localSource: HistoryRepositoryImpl) :
    FlowCollector<StorageState> {
    override suspend fun emit(value: StorageState) {
        onSyncEvent(value)
    }

    suspend fun onSyncEvent(event: StorageState) {
        when (event) {
            // markSynced runs even when refreshHistory returns null. Any exception is logged and
            // dropped, so the collecting coroutine keeps running.
            SyncEvent, StorageIdle -> try {
                localSource.refreshHistory()
                localSource.syncManager.markSynced(PreferencesRepository.lastSyncKey)
            } catch (e: Exception) {
                logError(localSource.tag, "failed to update donation history")
            }

            else -> Unit
        }
    }
}
