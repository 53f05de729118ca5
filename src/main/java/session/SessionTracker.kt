package session

import android.os.SystemClock

/** Follows the user's visit across screens: every screen reports when it comes to the front. */
class SessionTracker {
    /** elapsedRealtime of the last screen that came to the front, 0 before the first. */
    var lastResumeTime = 0L
        private set

    fun onActivityResumed() {
        lastResumeTime = SystemClock.elapsedRealtime()
    }

    companion object {
        private val instance = SessionTracker()

        @JvmStatic
        fun getInstance() = instance
    }
}
