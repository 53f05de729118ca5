/*
 * Handles three broadcast actions. After a lazy boot completes, it reschedules the opt-in alarm if
 * a preference says one was scheduled. On the reminder alarm, it posts a charge-screen opt-in
 * notification, but only while the screen is unlocked, and then schedules again. On the
 * show-notification action, it hands the work to NotificationHelper on an executor thread. The
 * notifications repository is fetched from the service locator on the first onReceive and reused
 * afterwards.
 */
package com.samsung.sree.notification.presentation

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import com.samsung.sree.R
import com.samsung.sree.ui.MainActivity
import locator.ServiceLocator
import app.di.PrefKey
import models.NotificationActionId
import models.NotificationChannels
import models.NotificationType
import app.notify.NotificationHelper
import app.notify.TypedPayload
import app.notifications.NotificationsRepository
import app.core4.AppUtils
import app.core4.AppExecutors
import app.di.AppComponent
import app.core4.UriUtils
import java.util.concurrent.ExecutorService

class NotificationAlarmReceiver : BroadcastReceiver() {
    /**
     * Assigned only by ensureInitialized; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notificationRepository: NotificationsRepository
    private val lock: Any = Any()

    @Volatile
    private var initialized = false

    /**
     * Double-checked locking: the volatile flag is tested outside and inside the lock, so the
     * repository lookup runs once even if calls overlap.
     */
    private fun ensureInitialized(context: Context, intent: Intent) {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    notificationRepository =
                        (ServiceLocator.getComponent(context) as AppComponent).binding2.get() as NotificationsRepository
                    initialized = true
                }
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        ensureInitialized(context, intent)
        if ("com.samsung.intent.action.LAZY_BOOT_COMPLETE".equals(intent.action)) {
            val payload = TypedPayload.getInstance(context, notificationRepository)
            // The alarm is only rescheduled after boot if the preference is true.
            if (PrefKey.CHARGESCREEN_OPT_IN_NOTIFICATION_SCHEDULED.getBoolean()) {
                TypedPayload.scheduleNotificationAlarm(context)
            }
        } else if ("com.samsung.sree.main.headsupnotificationchannel.alarm action".equals(intent.action)) {
            val payload = TypedPayload.getInstance(context, notificationRepository)
            val ctx = context.applicationContext
            // With the screen locked, nothing is posted and neither scheduling call below runs.
            if (!AppUtils.isScreenLocked()) {
                val builder = Notification.Builder(
                    ctx,
                    "com.samsung.sree.channels.reminders"
                )

                val mNotificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // The channel is created before notify, because on Android 8 and later a
                // notification posted to a channel that does not exist is not shown.
                NotificationChannels.createChannel(ctx, "com.samsung.sree.channels.reminders")

                // Distinct request codes keep the two activity PendingIntents separate;
                // FLAG_UPDATE_CURRENT replaces the extras of an existing match.
                val pendApp = PendingIntent.getActivity(
                    ctx,
                    NotificationActionId.CHARGE_SCREEN_OPT_IN_MORE.id,
                    UriUtils.buildViewIntent(
                        MainActivity.buildMainUri("updates", true, false)
                    ),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                // This intent serves both the turn-on action and the tap on the notification body.
                val onDismissIntent = PendingIntent.getActivity(
                    ctx,
                    NotificationActionId.CHARGE_SCREEN_OPT_IN_ENABLE.id,
                    UriUtils.buildViewIntent(
                        MainActivity.buildUpdatesUri()
                    ),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val webAction =
                    Notification.Action.Builder(
                        null,
                        AppUtils.coloredText(ctx, R.string.more),
                        pendApp
                    ).build()
                val shareAction =
                    Notification.Action.Builder(
                        null,
                        AppUtils.coloredText(ctx, R.string.turn_on),
                        onDismissIntent
                    ).build()
                val title = ctx.getString(R.string.chargescreen_optin_notification_message)
                val style = Notification.BigTextStyle().bigText(
                    title
                )

                // Auto-cancel removes the notification when its body is tapped.
                builder.setContentText(
                    title
                ).setStyle(style)
                    .setSmallIcon(R.drawable.gg_logo_white)
                    .setLargeIcon(
                        Icon.createWithResource(ctx, R.drawable.ic_gg_wheel)
                    )
                    .addAction(webAction)
                    .addAction(shareAction)
                    .setAutoCancel(true)
                    .setOngoing(false).setWhen(System.currentTimeMillis()).setShowWhen(true)
                    .setContentIntent(onDismissIntent)

                // A fixed id, so each new reminder replaces any earlier one still showing.
                mNotificationManager.notify(
                    NotificationType.CHARGE_SCREEN_OPT_IN.id,
                    builder.build()
                )

                // Both scheduling calls run only after a notification has been posted.
                TypedPayload.rescheduleChargescreenNotification()
                TypedPayload.scheduleNotificationAlarm(ctx)
            }
        } else if ("com.samsung.sree_action_show_notification" == intent.action) {
            // Captured into a local so the background task holds the repository value.
            val repository = notificationRepository
            (AppExecutors.getInstance().executor as ExecutorService).execute {
                NotificationHelper.showNotification(context, repository)
            }
        }
    }
}
