/*
 * Stand-in for Firebase Cloud Messaging's client (that SDK is not served, and no push server can be had): only the
 * members that the app calls. The token of this install is made once on the device and kept in the stand-in's
 * preferences; no message ever arrives.
 */
package com.google.firebase.messaging

import android.app.AppGlobals
import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor(private val preferences: SharedPreferences) {

    /** The token that the app hands its server to address this install. */
    fun getToken(): Task<String> {
        val token = preferences.getString(TOKEN, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(TOKEN, it).apply() }
        return Tasks.forResult(token)
    }

    companion object {
        private const val TOKEN = "token"
        private var instance: FirebaseMessaging? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseMessaging = instance ?: FirebaseMessaging(
            AppGlobals.getInitialApplication().getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
        ).also { instance = it }
    }
}
