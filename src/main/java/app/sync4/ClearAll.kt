/*
 * Runs SyncTasks.syncExchangeRate when invoked.
 */
package app.sync4

import kotlinx.coroutines.CoroutineScope

class ClearAll() {
    suspend fun `invoke`(scope: CoroutineScope): kotlin.Unit {
        SyncTasks.syncExchangeRate()
    }
}
