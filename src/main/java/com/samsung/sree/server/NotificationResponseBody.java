/*
 * Response holding notifications. validate runs the base checks, throws IOException when the list
 * is null, then validates each notification in list order. Whatever a notification's validate
 * throws propagates, and the items after it go unchecked. An empty list is accepted.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

@Keep
public class NotificationResponseBody extends BasicResponseBody {
    public List<ResponseNotification> notifications;

    public NotificationResponseBody() {
    }

    @Override
    public void validate() throws IOException {
        super.validate();
        List<ResponseNotification> notifications = this.notifications;
        if (notifications == null) {
            throw new IOException("Missing notifications");
        } else {
            Iterator<ResponseNotification> iterator = notifications.iterator();

            while(iterator.hasNext()) {
                ResponseNotification notification = iterator.next();
                notification.validate();
            }

        }
    }
}
