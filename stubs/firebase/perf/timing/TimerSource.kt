/*
 * Stand-in for Firebase Performance's clock (perf.timing.TimerSource in the app's code): now() is the time of the
 * device's uptime clock, in milliseconds, that a trace is created at.
 */
package perf.timing

import android.os.SystemClock

object TimerSource {
    @JvmStatic
    fun now(): Long = SystemClock.elapsedRealtime()
}
