/*
 * Runs SyncTasks.syncReactions when invoked.
 */
package app.sync4

import kotlinx.coroutines.CoroutineScope

class ResetAll() {
    suspend fun `invoke`(scope: CoroutineScope): kotlin.Unit {
        SyncTasks.syncReactions()
    }
}
