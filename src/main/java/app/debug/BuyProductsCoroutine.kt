/*
 * Sends the chosen product and extra ids to the server's debug buy endpoint, requests a resync of
 * dependent local data, then emits the server reply once into the caller's LiveDataScope.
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

class BuyProductsCoroutine(
    val productIds: LinkedList<String>,
    val extraIds: LinkedList<String>
) : suspend (LiveDataScope<BaseMarker>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<BaseMarker>) {
        val res =
            ServerUtils.executeRequest(
                ServerClient.api.buyDebugProducts(DebugProductRequestBody(productIds, extraIds)),
                "store/debug/buyProducts/"
            )
        // Resync is requested only after the server call has returned, so it runs against the
        // updated store state, and the reply is emitted last.
        SyncManager.syncEndpoints(
            SyncEndpoint.ARTS,
            SyncEndpoint.STORE_PRODUCTS,
            SyncEndpoint.DONATIONS
        )
        scope.emit(res as BaseMarker)
    }
}
