/*
 * Notification listener that publishes itself as NotificationAccessUtil.listenerService while
 * connected. It calls NotificationAccessUtil.notifyListeners on connect, on its own disconnect and
 * on every posted or removed notification.
 */
package com.samsung.sree.lockscreen.presentation.base

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import app.zen.ui.NotificationAccessUtil

class NLService : NotificationListenerService() {
    override fun onListenerConnected() {
        NotificationAccessUtil.listenerService = this
        NotificationAccessUtil.notifyListeners()
    }

    override fun onListenerDisconnected() {
        // Only clears the shared reference if it still points to this instance, so another
        // connected instance is left in place.
        if (this == NotificationAccessUtil.listenerService) {
            NotificationAccessUtil.listenerService = null
            NotificationAccessUtil.notifyListeners()
        }
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        NotificationAccessUtil.notifyListeners()
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        NotificationAccessUtil.notifyListeners()
    }
}
