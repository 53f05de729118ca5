/*
 * Stand-in for the Firebase Analytics measurement client (y7_2 in the app's code): only the members that the app
 * calls. It runs each request (c) in order on one worker thread, keeps the collection switch and the user properties,
 * and writes the events and screens that it measures while collection is on to logcat. Nothing is uploaded.
 */
package com.google.android.gms.internal.measurement

import android.os.Bundle
import android.util.Log
import java.util.concurrent.Executors

class y7_2 {
    private val worker = Executors.newSingleThreadExecutor()

    /** Whether events are measured; off until the app's consent check turns it on (m7_2). */
    @Volatile
    var enabled = false
        internal set

    /** The user properties set so far, by name. */
    val userProperties = HashMap<String, String?>()

    /** Runs the request on the client's worker thread, after the ones before it. */
    fun c(request: Runnable) {
        worker.execute(request)
    }

    internal fun event(name: String, params: Bundle?) {
        if (enabled) Log.d(TAG, "event $name $params")
    }

    internal fun property(name: String, value: String?) {
        userProperties[name] = value
    }

    internal fun screen(name: String, screenClass: String) {
        if (enabled) Log.d(TAG, "screen $name ($screenClass)")
    }

    private companion object {
        const val TAG = "FA"
    }
}

/** The request that logs an event (value a Bundle of its params) or sets a user property (value a String). */
class l7(private val client: y7_2, origin: String?, private val name: String, private val value: Any?, interactive: Boolean) : Runnable {
    override fun run() {
        if (value is String) client.property(name, value) else client.event(name, value as Bundle?)
    }
}

/** The request that turns measurement on or off. */
class m7_2(private val client: y7_2, private val enabled: Boolean) : Runnable {
    override fun run() {
        client.enabled = enabled
    }
}
