/*
 * Hands the given linked list of names straight to SyncManager.insertStatuses when invoked.
 */
package app.sync4

import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope

class ListSync( private val list: LinkedList<String> ) {
    suspend fun `invoke`(scope: CoroutineScope): kotlin.Unit {
        SyncManager.insertStatuses(list)
    }
}
