/*
 * Works like the buy flow, but sends the product and extra ids to the server's debug remove
 * endpoint, then requests a resync of arts, store products and donations and emits the server
 * reply once.
 */
package app.debug

import androidx.lifecycle.LiveDataScope
import com.samsung.sree.server.BaseMarker
import com.samsung.sree.server.ServerClient
import com.samsung.sree.server.ServerUtils
import com.samsung.sree.settings.model.DebugProductRequestBody
import com.samsung.sree.sync.SyncEndpoint
import app.sync4.SyncManager
import java.util.LinkedList

class RemoveProductsCoroutine(val productIds: LinkedList<String>, val extraIds: LinkedList<String>) : suspend (LiveDataScope<BaseMarker>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<BaseMarker>) {
        val res = ServerUtils.executeRequest(ServerClient.api.removeDebugProducts(DebugProductRequestBody(productIds, extraIds)),
            "store/debug/removeProducts/")
        SyncManager.syncEndpoints(SyncEndpoint.ARTS, SyncEndpoint.STORE_PRODUCTS, SyncEndpoint.DONATIONS)
        scope.emit(res as BaseMarker)
    }
}
