/*
 * Logs a dismissal analytics event chosen by the "source" string extra. FCM and EVENT each map to
 * their own event, while a missing or other source logs nothing. Any exception thrown while doing
 * so is swallowed.
 */
package com.samsung.sree.notification.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.sree.analytics.Event
import analytics.AnalyticsManager
import app.notify.NotificationSource

class OnDismissBroadcastReceiver : BroadcastReceiver() 
{
    override fun onReceive(context: Context, intent: Intent)
    {
        try 
        {
            val sourceString = intent.getStringExtra("source")
            // valueOf throws IllegalArgumentException for a name not in NotificationSource; the
            // catch below swallows it, so nothing is logged.
            val source = if(sourceString != null) NotificationSource.valueOf(sourceString) else null
            when(source)
           {
                NotificationSource.FCM -> AnalyticsManager.logEvent(Event.USER_FCM_DISMISSED, null)
                NotificationSource.EVENT -> AnalyticsManager.logEvent(Event.USER_EVENT_NOTI_DISMISSED, null)
                else -> {}
            }
        } 
        catch (e: Exception) {}
    }
}
