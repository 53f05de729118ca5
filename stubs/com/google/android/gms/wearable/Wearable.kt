/*
 * Stand-in for play-services-wearable's data layer (served, but it runs only through the Google Play services app,
 * which the host doesn't have). A local data layer: the device keeps the watches paired with it (none until the host
 * pairs one with PairedWatches.pair; a paired watch stays in reach). A paired watch runs this app: a request sent to
 * its node goes to the WearableListenerService that the manifest registers for REQUEST_RECEIVED, created as the system
 * creates a service, on the data layer's own thread, and the listener's answer comes back; a request that no listener
 * answers fails. Only the members that the app and androidx.wear's RemoteActivityHelper call.
 */
package com.google.android.gms.wearable

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import java.util.concurrent.Executors

object Wearable {
    @JvmStatic
    fun getNodeClient(context: Context) = NodeClient(context.applicationContext)

    @JvmStatic
    fun getMessageClient(context: Context) = MessageClient(context.applicationContext)
}

interface Node {
    val id: String
    val displayName: String
    val isNearby: Boolean
}

class NodeClient internal constructor(private val context: Context) {
    val connectedNodes: Task<List<Node>>
        get() = Tasks.forResult(PairedWatches.of(context))

    /** The package of this app on the node (a paired watch runs this app). */
    fun getCompanionPackageForNode(nodeId: String): Task<String> =
        PairedWatches.find(context, nodeId)?.let { Tasks.forResult(context.packageName) }
            ?: Tasks.forException(IOException("no node $nodeId"))
}

class MessageClient internal constructor(private val context: Context) {
    fun sendRequest(nodeId: String, path: String, data: ByteArray?): Task<ByteArray> {
        val node = PairedWatches.find(context, nodeId)
            ?: return Tasks.forException(IOException("node $nodeId not connected"))
        return Tasks.call(PairedWatches.thread) { node.listener()?.onRequest(PairedWatches.LOCAL_NODE, path, data) }
            .continueWithTask { it.result ?: Tasks.forException(IOException("no listener answers $path")) }
    }
}

abstract class WearableListenerService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    /** A request from another node; null when this listener doesn't answer the path. */
    open fun onRequest(nodeId: String, path: String, request: ByteArray?): Task<ByteArray>? = null

    internal fun start(context: Context) {
        attachBaseContext(context)
        onCreate()
    }
}

/** The host's part: the watches paired with this device (with the latest application that paired one). */
object PairedWatches {
    /** The id under which this device's requests reach a watch. */
    const val LOCAL_NODE = "local"
    internal val thread = Executors.newSingleThreadExecutor()
    private var app: Context? = null
    private val watches = mutableListOf<PairedWatch>()

    class PairedWatch(override val id: String, override val displayName: String, private val context: Context) : Node {
        override val isNearby = true
        private var service: WearableListenerService? = null

        /** The app's listener service on the watch, created on the first request. */
        internal fun listener(): WearableListenerService? = service ?: context.packageManager.queryIntentServices(
            Intent("com.google.android.gms.wearable.REQUEST_RECEIVED", Uri.parse("wear://$id/"))
                .setPackage(context.packageName), 0).firstOrNull()?.let {
            (Class.forName(it.serviceInfo.name).getDeclaredConstructor().newInstance() as WearableListenerService)
                .apply { start(context) }.also { service = it }
        }
    }

    /** Pairs a watch that runs this app, in reach. */
    @JvmStatic
    fun pair(context: Context, displayName: String): PairedWatch = synchronized(watches) {
        if (app !== context.applicationContext) watches.clear().also { app = context.applicationContext }
        PairedWatch("node-${watches.size + 1}", displayName, app!!).also { watches += it }
    }

    internal fun of(context: Context): List<PairedWatch> = synchronized(watches) { if (context === app) watches.toList() else emptyList() }

    internal fun find(context: Context, nodeId: String) = of(context).firstOrNull { it.id == nodeId }
}
