/*
 * A single-method callback that receives a NotificationItem through onResult.
 */
package ui.callback;

import notification.NotificationItem;

public interface ResultListener {
    void onResult(NotificationItem permissionController);
}
