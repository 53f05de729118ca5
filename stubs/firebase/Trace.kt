/*
 * Stand-in for Firebase Performance's trace (that SDK is not served): only the members that the app calls. A trace
 * measures the time from start() to stop() and writes it to logcat; nothing is uploaded.
 */
package com.google.firebase.perf.metrics

import android.os.SystemClock
import android.util.Log

class Trace(val name: String, transport: Any?, clock: Any?, timer: Any?, gauges: Any?) {
    private var startedAt = -1L

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        if (startedAt >= 0) {
            Log.d("Trace", "$name: ${SystemClock.elapsedRealtime() - startedAt} ms")
            startedAt = -1L
        }
    }
}
