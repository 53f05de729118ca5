/*
 * Relays notification-listener events to the NotificationMonitor singleton. Connecting registers
 * this service on it, and disconnecting unregisters it. Each connect, post or removal asks the
 * monitor to refresh, and so does the disconnect of the registered service.
 */
package com.samsung.sree;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

public class NLService extends NotificationListenerService {
    @Override
    public final void onListenerConnected() {
        NotificationMonitor monitor = NotificationMonitor.getInstance();
        monitor.listenerService = this;
        monitor.refresh();
    }

    @Override
    public final void onListenerDisconnected() {
        NotificationMonitor monitor = NotificationMonitor.getInstance();
        // The registration is cleared only if it still points at this instance, so a late
        // disconnect from an older service cannot drop a newer one.
        if (this == monitor.listenerService) {
            monitor.listenerService = null;
            monitor.refresh();
        }
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification statusBarNotification) {
        NotificationMonitor.getInstance().refresh();
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification statusBarNotification) {
        NotificationMonitor.getInstance().refresh();
    }
}
