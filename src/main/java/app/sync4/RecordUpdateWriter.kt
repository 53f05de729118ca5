/*
 * Suspending block that writes a sync record for one key and timestamp to the sync store's Room
 * database.
 */
package app.sync4

import androidx.room.util.performSuspending
import app.db.update.SyncInfoStatement
import kotlinx.coroutines.CoroutineScope

class RecordUpdateWriter(
    private val key: String,
    private val timestamp: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val syncStore = SyncManager.getSyncStore()
        // The flags ask for a writable connection inside a transaction, and SyncInfoStatement
        // receives 1, the timestamp and the key.
        performSuspending(
            syncStore.database,
            false,
            true,
            SyncInfoStatement(1, timestamp, key),
        )
    }
}
