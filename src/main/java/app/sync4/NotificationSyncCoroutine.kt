/*
 * Fetches notifications from the server. Only on a success result does it write them to the
 * database and then store the response's etag; any other result changes nothing.
 */
package app.sync4

import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.server.BasicRequestBody
import com.samsung.sree.server.NotificationResponseBody
import com.samsung.sree.server.ServerClient
import com.samsung.sree.server.ServerResponseHandler
import com.samsung.sree.server.ServerUtils
import com.samsung.sree.server.SuccessResult
import kotlinx.coroutines.CoroutineScope

val notificationSync: suspend CoroutineScope.() -> Unit = {
    val r = ServerClient.api.getNotifications(BasicRequestBody()).execute()
    if (ServerResponseHandler.toResult(r) is SuccessResult) {
        val notificationDao = SreeDatabase.getInstance().notificationDao()
        // Serializes writes among callers that lock this same DAO object.
        synchronized(notificationDao) {
            ServerUtils.syncNotifications(r.body()!! as NotificationResponseBody)
        }
        ServerClient.saveEtag(r)
    }
}
