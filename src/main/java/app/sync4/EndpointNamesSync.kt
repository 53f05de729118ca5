/*
 * Passes the names of the given endpoints, in array order, to SyncManager.insertStatuses.
 */
package app.sync4

import com.samsung.sree.sync.SyncEndpoint
import kotlinx.coroutines.CoroutineScope

class `EndpointNamesSync`(private val endpoints : Array<SyncEndpoint>) {
    suspend fun `invoke`(scope: CoroutineScope): kotlin.Unit {
        val ENDPOINTS = endpoints.map { it.name }
        SyncManager.insertStatuses(ENDPOINTS)
    }
}
