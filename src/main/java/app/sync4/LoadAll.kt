/*
 * Runs SyncTasks.syncUserPopups when invoked.
 */
package app.sync4

import kotlinx.coroutines.CoroutineScope

class LoadAll() {
    suspend fun `invoke`(scope: CoroutineScope): kotlin.Unit {
        SyncTasks.syncUserPopups()
    }
}
