/*
 * Stand-in for Firebase Performance's logcat switch (perf.logging.DebugConfig in the app's code): only the members
 * that the app calls. It is on when logcat takes the tag FirebasePerformance at debug level.
 */
package perf.logging

import android.util.Log

class DebugConfig {
    @JvmField
    val enabled = Log.isLoggable("FirebasePerformance", Log.DEBUG)

    @JvmField
    val logger = Log::class.java
}
