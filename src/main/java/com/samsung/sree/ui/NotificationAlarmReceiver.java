/*
 * Receives broadcasts and handles three actions. After a lazy boot it reschedules the
 * charge-screen opt-in reminder, but only when a preference says one was scheduled. On the
 * reminder action it posts that opt-in notification, unless the charge screen is already enabled,
 * and then schedules the next one. On the show-notification action it hands a task to the app's
 * shared executor. Any other action is ignored.
 */
package com.samsung.sree.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;

import chargescreen.OptInNotificationScheduler;
import com.samsung.sree.AppComponent;
import com.samsung.sree.App;
import app.di.PrefKey;
import com.samsung.sree.R;
import app.core4.AppUtils;
import common.IntentUtils;
import common.NotificationChannels;

import java.util.concurrent.ExecutorService;

public class NotificationAlarmReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.samsung.intent.action.LAZY_BOOT_COMPLETE".equals(action)) {
            OptInNotificationScheduler.getInstance();
            // Booting alone never starts a reminder chain; it only re-arms one the preference
            // marks as scheduled.
            if (PrefKey.CHARGESCREEN_OPT_IN_NOTIFICATION_SCHEDULED.getBoolean()) {
                OptInNotificationScheduler.scheduleNotification(context);
            }
        } else if ("com.samsung.sree.main.headsupnotificationchannel.alarmaction".equals(action)) {
            OptInNotificationScheduler.getInstance();
            Context appContext = App.appContext;
            // When the charge screen is already on, nothing is posted and nothing is rescheduled,
            // so the reminder chain stops here.
            if (!App.isChargeScreenEnabled()) {
                Notification.Builder builder = new Notification.Builder(appContext,
                        "com.samsung.sree.channels.reminders");
                NotificationManager notificationManager =
                        (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                // The channel is created before notify because on Android 8 and later a
                // notification posted to a channel that does not exist is not shown.
                NotificationChannels.createChannel(appContext, "com.samsung.sree.channels.reminders");
                // Request codes 4 and 6 differ, so the two PendingIntents stay separate and
                // FLAG_UPDATE_CURRENT only refreshes the extras of the matching one.
                PendingIntent moreIntent = PendingIntent.getActivity(appContext, 4,
                        IntentUtils.prepare(MainActivity.createIntent("updates", true, false)),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                PendingIntent turnOnIntent = PendingIntent.getActivity(appContext, 6,
                        IntentUtils.prepare(MainActivity.createChargeScreenIntent()),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Notification.Action moreAction = new Notification.Action.Builder(null,
                        AppUtils.getText(appContext, R.string.more), moreIntent).build();
                Notification.Action turnOnAction = new Notification.Action.Builder(null,
                        AppUtils.getText(appContext, R.string.turn_on), turnOnIntent).build();
                // Tapping the notification body sends the same intent as the Turn on action, and
                // auto-cancel removes the notification afterwards.
                builder.setContentText(appContext.getString(R.string.chargescreen_optin_notification_message))
                        .setStyle(new Notification.BigTextStyle()
                                .bigText(appContext.getString(R.string.chargescreen_optin_notification_message)))
                        .setSmallIcon(R.drawable.gg_logo_white)
                        .setLargeIcon(Icon.createWithResource(appContext, R.drawable.ic_gg_wheel))
                        .addAction(moreAction)
                        .addAction(turnOnAction)
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .setWhen(System.currentTimeMillis())
                        .setShowWhen(true)
                        .setContentIntent(turnOnIntent);
                // The fixed id 5 means a newer reminder replaces an older one still in the shade
                // instead of stacking beside it.
                notificationManager.notify(5, builder.build());
                // The showing is recorded first and the next reminder is armed after it, so each
                // alarm re-arms the following one.
                OptInNotificationScheduler.onNotificationShown();
                OptInNotificationScheduler.scheduleNotification(appContext);
            }
        } else if ("com.samsung.sree_action_show_notification".equals(action)) {
            ((ExecutorService) AppComponent.getInstance().executor)
                    .execute(new com.amazon.device.ads.l_2(5));
        }
    }

}
