/*
 * Stand-in for Firebase Analytics (that SDK is not served): only the members that the app calls. Its measurement
 * client (a) runs the app's log requests in order on one worker thread; nothing is uploaded.
 */
package com.google.firebase.analytics

import android.app.Activity
import android.content.Context
import com.google.android.gms.internal.measurement.y7_2

class FirebaseAnalytics private constructor(context: Context) {
    @JvmField
    val a = y7_2()

    /** Tells the measurement client which screen the user sees now. */
    fun setCurrentScreen(activity: Activity, screenName: String?, screenClassOverride: String?) {
        val screenClass = screenClassOverride ?: activity.javaClass.simpleName
        a.c { a.screen(screenName ?: screenClass, screenClass) }
    }

    companion object {
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: FirebaseAnalytics(context.applicationContext).also { instance = it }
    }
}
