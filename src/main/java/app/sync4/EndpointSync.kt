/*
 * Wraps an endpoint's suspend task in a RequestRetrier, registers it in SyncManager.entries on
 * construction, and saves interval changes as retry times.
 */
package app.sync4

import com.samsung.sree.sync.SyncEndpoint
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EndpointSync(
    endpoint: SyncEndpoint,
    fullSync: Boolean = true,
    periodicSync: Boolean = true,
    interval: Long = 24 * 60 * 60 * 1000L,
    task: suspend () -> Any?
) {
    val state = RequestRetrier(endpoint.name, interval) { task() }
    val syncable = QueuedSyncStarter(state::validateResponse as Function2<*, *, *>)

    init {
        // Replaces any earlier entry under the same name.
        SyncManager.entries[endpoint.name] = Entry(syncable, fullSync, periodicSync)
    }

    fun setIntervalMillis(b: Long) {
        state.offsetMillis = b
        // For example, b = 3,600,000 sets the retry-after time to one hour from now.
        val nextSyncTime = System.currentTimeMillis() + b
        val id = state.tag
        GlobalScope.launch {
            SyncManager.getSyncStore().setRetryAfter(id, nextSyncTime)
        }
    }
}
