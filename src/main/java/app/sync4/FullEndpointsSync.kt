/*
 * Delegates to SyncManager.syncFullEndpoints when invoked and does nothing else.
 */
package app.sync4

import kotlinx.coroutines.CoroutineScope

class FullEndpointsSync() {
    suspend fun `invoke`(scope: CoroutineScope): kotlin.Unit {
        SyncManager.syncFullEndpoints()
    }
}
