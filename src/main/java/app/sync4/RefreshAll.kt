/*
 * Runs SyncTasks.syncAdConfig when invoked.
 */
package app.sync4

import kotlinx.coroutines.CoroutineScope

class RefreshAll() {
    suspend fun `invoke`(scope: CoroutineScope): kotlin.Unit {
        SyncTasks.syncAdConfig()
    }
}
