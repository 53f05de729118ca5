/*
 * Receives lists of entry names from a flow and starts a sync for each name that has a registered
 * entry in SyncManager.entries. Names with no entry are skipped through the safe calls.
 * REMOTE_CONFIG is handled before any other name.
 */
package app.sync4

import app.util.LogUtils
import kotlinx.coroutines.flow.FlowCollector

object ChangeCollector : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        collectChanges(value)
    }

    suspend fun collectChanges(
        list: List<String>,
    ) {
        var entries = list
        // The remote config is synced first and awaited before the other entries are started.
        if (list.indexOf("REMOTE_CONFIG") > -1) {
            SyncManager.entries["REMOTE_CONFIG"]?.syncable?.startSync(false)?.join()
            if (SyncManager.entries["REMOTE_CONFIG"] == null) {
                LogUtils.logError("SyncRepository", "Registry not initialized")
            }
            // filter removes every REMOTE_CONFIG occurrence, so a name listed twice is still
            // synced only once.
            entries = list.filter { it != "REMOTE_CONFIG" }
        }
        // These jobs are not joined, so they may still be running when this function returns.
        entries.forEach { name ->
            SyncManager.entries[name]?.syncable?.startSync(false)
        }
    }
}
