/*
 * Calls the owner's callback as a suspending function, passing the forced flag.
 */
package app.sync4

import kotlinx.coroutines.CoroutineScope

class SyncRunner(private val owner: QueuedSyncStarter, val forced: Boolean) {
    suspend fun `invoke`(scope: CoroutineScope) {
        (owner.callback as suspend (Boolean) -> Unit)(forced)
    }
}
