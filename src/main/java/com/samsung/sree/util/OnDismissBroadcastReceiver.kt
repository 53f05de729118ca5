/*
 * Logs an analytics event when a notification is dismissed, choosing the event from the "source"
 * string extra of the intent.
 */
package com.samsung.sree.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.sree.analytics.Event
import common.NotificationSource
import tracking.Analytics

/**
 * BroadcastReceiver used to record notification dismissed actions.
 */
class OnDismissBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // valueOf throws for a name that isn't a NotificationSource constant, and the catch
            // below swallows it, so unknown sources log nothing, as does a missing extra.
            val source = intent.getStringExtra("source")
                ?.let { NotificationSource.valueOf(it) }
            when (source) {
                NotificationSource.FCM -> Analytics.track(Event.USER_FCM_DISMISSED, null)
                NotificationSource.NOTI -> Analytics.track(Event.USER_EVENT_NOTI_DISMISSED, null)
                else -> {}
            }
        } catch (ignored: Exception) {
        }
    }
}
