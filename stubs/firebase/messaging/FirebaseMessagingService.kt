/*
 * Stand-in for Firebase Cloud Messaging's service (that SDK is not served, and no push server can be had): only the
 * members that the app's FcmService overrides. Each intent that starts it is handled off the main thread: one with a
 * NEW_TOKEN extra hands that token to onNewToken, any other becomes a RemoteMessage of its extras for onMessageReceived.
 * Nothing but the app itself sends it such intents.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import java.util.concurrent.Executors

open class FirebaseMessagingService : Service() {
    private val executor = Executors.newSingleThreadExecutor()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val start = intent?.let { getStartCommandIntent(it) }
        executor.execute {
            try {
                if (start != null) handleIntent(start)
            } finally {
                stopSelf(startId)
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        executor.shutdown()
        super.onDestroy()
    }

    /** The intent that handleIntent receives for the one that started the service. */
    open fun getStartCommandIntent(originalIntent: Intent): Intent = originalIntent

    open fun handleIntent(intent: Intent) {
        val token = intent.getStringExtra(NEW_TOKEN)
        if (token != null) onNewToken(token) else onMessageReceived(RemoteMessage(intent.extras ?: Bundle()))
    }

    open fun onNewToken(token: String) {}

    open fun onMessageReceived(message: RemoteMessage) {}

    companion object {
        /** The extra that carries a new token of this install. */
        const val NEW_TOKEN = "token"
    }
}
