package watch

import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

/**
 * The paired watch as the watch-face manager sees it: its node, whether it is in reach, and whether the watch app
 * answers on it. WatchFaceRepository reads it at each poll; null means that no watch is paired.
 */
data class PackStatus(val node: Node, val connected: Boolean, val appInstalled: Boolean) {
    companion object {
        suspend fun read(client: NodeClient, messageClient: MessageClient): PackStatus? {
            // a node query that fails (no Play services) finds no watch, as an empty one does
            val node = runCatching { client.connectedNodes.await() }
                .onFailure { if (it is CancellationException) throw it }.getOrNull()?.firstOrNull() ?: return null
            // the watch app answers any request it handles; without it the request fails
            val appInstalled = runCatching { messageClient.sendRequest(node.id, "/isActive", null).await() }
                .onFailure { if (it is CancellationException) throw it }.isSuccess
            return PackStatus(node, node.isNearby, appInstalled)
        }
    }
}
