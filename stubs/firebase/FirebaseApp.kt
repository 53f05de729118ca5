/*
 * Stand-in for the Firebase app of this process (FirebaseApp), which can't be had with the internals that
 * the app reaches into: only the members that the app calls. It is made from the process's application on first use and
 * holds the crash-report component (s9.c), whose collection switch the app turns on once the user's consent allows it,
 * and the performance settings (perf.RemoteConfigManager2).
 * No report is sent anywhere.
 */
package com.google.firebase

import android.app.AppGlobals
import android.content.Context

class FirebaseApp private constructor(context: Context) {
    private val components: Map<Class<*>, Any> = mapOf(
        s9.c::class.java to s9.c(context),
        perf.RemoteConfigManager2::class.java to perf.RemoteConfigManager2(context),
    )

    /** The component of the given type, or null when this app has none. */
    fun <T> get(type: Class<T>): T? = type.cast(components[type])

    companion object {
        private var instance: FirebaseApp? = null

        /** The Firebase app of this process. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseApp = instance ?: FirebaseApp(AppGlobals.getInitialApplication()).also { instance = it }
    }
}
