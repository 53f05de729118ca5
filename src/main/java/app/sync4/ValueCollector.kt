package app.sync4

import app.storage.SyncRequest
import kotlinx.coroutines.CoroutineScope

// Publishes a SyncRequest on the lazily created sync event bus.
internal val ValueCollector: suspend CoroutineScope.() -> Unit = {
    storeLazy.value.publish(SyncRequest)
}
