package timing

import android.os.SystemClock

/**
 * Remembers the last time it was reset (a touch, a user action), on the elapsed-realtime clock.
 */
class Clock {
    var lastMillis: Long = SystemClock.elapsedRealtime()

    fun reset() {
        lastMillis = SystemClock.elapsedRealtime()
    }

    fun elapsed(): Long = SystemClock.elapsedRealtime() - lastMillis
}
