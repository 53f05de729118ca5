package app.sync4

import com.samsung.sree.sync.SyncEndpoint
import kotlinx.coroutines.CoroutineScope

class TouchEndpointTimestamp(private val endpoint: SyncEndpoint) {
    suspend fun `invoke`(scope: CoroutineScope) {
        // The timestamp is keyed by the endpoint's name, not the endpoint object.
        SyncManager.touchTimestamp(endpoint.name)
    }
}
