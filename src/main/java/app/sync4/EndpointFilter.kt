/*
 * Loads a list of SyncInfo from the sync store's database through a suspending Room call. It
 * returns only the rows whose syncId is in names, in the order they were read.
 */
package app.sync4

import app.donations.ui.SwitchLambda2
import app.db.update.SyncInfo
import androidx.room.util.performSuspending
import kotlinx.coroutines.CoroutineScope

class EndpointFilter(private val names: Set<String>) {
    suspend fun `invoke`(scope: CoroutineScope): List<SyncInfo> {
        val syncInfos = performSuspending(
            SyncManager.getSyncStore().database, true, false,
            SwitchLambda2(12)
        ) as List<SyncInfo>
        // An empty names set yields an empty list.
        val matching = ArrayList<SyncInfo>()
        syncInfos.forEach { syncInfo ->
            if (names.contains(syncInfo.syncId)) {
                matching.add(syncInfo)
            }
        }
        return matching
    }
}
