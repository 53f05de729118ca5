/*
 * Stand-in for the crash-report component (s9.c in the app's code), which can't be had with the internals that the app
 * reaches into: only the members that the app calls. Its core (a) holds the switch of report collection (a.b), stored in
 * the component's preferences so that it lasts across starts. No report is sent anywhere.
 */
package s9

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.tasks.TaskCompletionSource

class c(context: Context) {
    @JvmField
    val a = Core(Arbiter(context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE)))

    class Core(@JvmField val b: Arbiter)

    /**
     * The collection switch: a holds the stored setting, c is the lock of the task d, which completes once collection
     * is on (e tells that it has), f tells that the manifest set the switch and g is the switch set at run time.
     */
    class Arbiter(@JvmField val a: SharedPreferences) {
        @JvmField val c = Any()
        @JvmField var d = TaskCompletionSource<Void?>()
        @JvmField var e = false
        @JvmField var f = false
        @JvmField var g: Boolean? = null

        /** Whether reports are collected: the switch set at run time, else the stored one; off until either is set. */
        fun a(): Boolean = g ?: a.getBoolean("firebase_crashlytics_collection_enabled", false)
    }
}
