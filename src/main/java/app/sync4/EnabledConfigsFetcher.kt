/*
 * Starts a sync at once for every entry in SyncManager.entries whose fullSync flag is set, then
 * suspends until all of those jobs finish. enabledOnly is passed unchanged to each startSync call.
 */
package app.sync4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll

class `EnabledConfigsFetcher`(private val enabledOnly: Boolean) {
    suspend fun `invoke`(scope: CoroutineScope) {
        val allEntries = SyncManager.entries
        // LinkedHashMap keeps the registry's iteration order, so the jobs start in that order.
        val fullSyncEntries = LinkedHashMap<String, Entry>()
        allEntries.forEach {
            val (k, v) = it
            if (v.fullSync) {
                fullSyncEntries[k] = v
            }
        }
        val jobs = ArrayList<Job>(fullSyncEntries.size)
        fullSyncEntries.forEach { entry ->
            jobs.add(entry.value.syncable.startSync(enabledOnly))
        }
        jobs.joinAll()
    }
}
