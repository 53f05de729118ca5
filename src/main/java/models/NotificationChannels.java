/*
 * Creates one notification channel on demand. createChannel does nothing when the notification
 * service is unavailable or the channel already exists. Otherwise it picks a name string resource
 * for the ID, builds the channel at default importance with badges off, and registers it.
 * CHANNEL_IDS lists the four IDs that have their own names.
 */
package models;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.samsung.sree.R;

import java.util.Arrays;
import java.util.List;

public abstract class NotificationChannels {
    public static final List CHANNEL_IDS = Arrays.asList(new String[]{"com.samsung.sree.channels.donations", "com.samsung.sree.channels.updates", "com.samsung.sree.channels.reminders", "com.samsung.sree.channels.notifications"});

    public static void createChannel(Context context, String channelId) {
        // "notification" is the value of Context.NOTIFICATION_SERVICE, the key for
        // NotificationManager.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        // A channel that already exists is left as it is, so later changes to its name or settings
        // never reach it.
        if (notificationManager != null && notificationManager.getNotificationChannel(channelId) == null) {
            // Fallback name for an ID outside the four known ones. Such an ID still gets a channel
            // under that ID.
            int nameRes = R.string.gg_notification_channel_name;
            switch (channelId) {
                case "com.samsung.sree.channels.donations":
                    nameRes = R.string.notif_channel_donation_progress;
                    break;
                case "com.samsung.sree.channels.updates":
                    nameRes = R.string.notif_channel_app_updates;
                    break;
                case "com.samsung.sree.channels.reminders":
                    nameRes = R.string.notif_channel_reminders;
                    break;
                case "com.samsung.sree.channels.notifications":
                    nameRes = R.string.notif_channel_notifications;
                    break;
            }
            String string = context.getString(nameRes);
            switch (channelId) {
                case "com.samsung.sree.channels.donations":
                    break;
            }
            NotificationChannel notificationChannel = new NotificationChannel(channelId, string, NotificationManager.IMPORTANCE_DEFAULT);
            // Badges are turned off for every channel this method creates, whether the ID is known
            // or not.
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
