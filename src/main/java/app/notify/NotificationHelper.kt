/*
 * Builds and posts Android notifications from stored notification models, and arms the alarm that
 * later triggers them. scheduleNextAlarm sets one broadcast alarm to NotificationAlarmReceiver.
 * showNotifications turns each model into a notification with a tap intent, a dismiss intent from
 * NotificationSource and an optional picture, then logs an analytics event and writes to the
 * database for that model. The singleton keeps process-wide state in nextAlarmTime and
 * notificationId, which every call reads and updates.
 */
package app.notify

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import androidx.room.util.performBlocking
import androidx.work.impl.model.QueryDispatcher
import app.core4.AppUtils
import app.core4.BitmapLoader
import app.core4.UriUtils
import app.notifications.NotificationsRepository
import app.sync.SortComparator
import app.work.DispatchRunnable
import analytics.AnalyticsManager
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.notification.presentation.NotificationAlarmReceiver
import com.samsung.sree.ui.MainActivity
import models.NotificationActionId
import models.NotificationChannels
import models.NotificationModel
import models.NotificationType
import java.util.Date

/**
 * A Kotlin object, so its fields are shared by every caller and last only as long as the process.
 */
object NotificationHelper {
    /**
     * Remembers the last time an alarm was set for. It starts at 0 and is not persisted, so after
     * a restart the next call always sets the alarm again.
     */
    var nextAlarmTime: Long = 0
    var alarmScheduled = false
    /**
     * Counter for tap-intent request codes. It starts at the base id and goes up by one per posted
     * notification.
     */
    var notificationId: Int = NotificationActionId.NOTIFICATION_BASE.id

    // Sets an alarm for the first notification's start time, unless one is already set for that time.
    @JvmStatic
    fun scheduleNextAlarm(context: Context, notificationModels: List<NotificationModel>) {
        if (notificationModels.isNotEmpty()) {
            // Only the first model in SortComparator(26)'s order is scheduled; the rest wait for a
            // later call.
            val notificationModel = notificationModels.sortedWith(SortComparator(26)).first()
            val startTime = notificationModel.showTimeStart
            val startTimeMillisLocal = AppUtils.toLocalTimeMillis(startTime)
            // Skips work when the alarm is already set for this time, for example on a second call
            // with the same list.
            if (startTimeMillisLocal != nextAlarmTime) {
                val date = Date(startTimeMillisLocal)
                nextAlarmTime = startTimeMillisLocal
                date.toString()
                val intent = Intent(context, NotificationAlarmReceiver::class.java)
                intent.setAction("com.samsung.sree_action_show_notification")
                // Request code 0, the same action and FLAG_UPDATE_CURRENT give the same
                // PendingIntent on every call, so AlarmManager replaces the earlier alarm instead
                // of adding a second one.
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                // RTC does not wake the device, and set() lets the system deliver the alarm later
                // than asked.
                context.getSystemService(AlarmManager::class.java)
                    .set(AlarmManager.RTC, startTimeMillisLocal, pendingIntent)
            }
        }
    }

    // Shows the stored notifications that are due and sets the alarm for the next one (the alarm receiver's action).
    fun showNotification(context: Context, notificationRepository: NotificationsRepository) =
        DispatchRunnable(23, context, notificationRepository).run()

    /**
     * Posts one notification per model; an empty list does nothing, not even creating the channel.
     */
    @JvmStatic
    fun showNotifications(
        context: Context,
        notificationRepository: NotificationsRepository,
        notificationModels: List<NotificationModel>
    ) {
        if (notificationModels.isNotEmpty()) {
            // The channel must exist before notify on Android 8 and later, or the notification is
            // dropped.
            NotificationChannels.createChannel(context, "com.samsung.sree.channels.notifications")
            for (notificationModel in notificationModels) {
                val builder: Notification.Builder =
                    Notification.Builder(context, "com.samsung.sree.channels.notifications")
                    .setContentTitle(notificationModel.title)
                    .setContentText(notificationModel.headline)
                    .setSmallIcon(R.drawable.gg_logo_white)
                    .setLargeIcon(
                        if (!notificationModel.iconPath.isNullOrEmpty()) {
                            // A non-empty local iconPath takes priority; otherwise the icon comes
                            // from iconUrl.
                            BitmapLoader.loadBitmap(notificationModel.iconPath!!)
                        } else {
                            AppUtils.loadResourceBitmap(
                                context,
                                notificationModel.iconUrl,
                                null,
                                null
                            )
                        }
                    )
                builder.setStyle(
                    Notification.BigTextStyle().bigText(
                        if (!TextUtils.isEmpty(notificationModel.msg)) notificationModel.msg else notificationModel.headline
                    )
                )
                val actionUrl: String? = notificationModel.actionUrl
                var intent: Intent
                // Three cases for the tap target: a URL that UriUtils.isGlobalGoalsUrl accepts,
                // any other non-empty URL opened as a plain view, or the main "updates" screen
                // when there is no URL.
                if (UriUtils.isGlobalGoalsUrl(actionUrl)) {
                    var data = if (actionUrl == null) Uri.EMPTY else Uri.parse(actionUrl) ?: Uri.EMPTY
                    // Adds ref=notif only when no ref is present. "…/x" becomes "…/x?ref=notif",
                    // while "…/x?ref=abc" keeps abc.
                    if (TextUtils.isEmpty(data.getQueryParameter("ref"))) {
                        data = UriUtils.replaceQueryParameter(data, "ref", "notif")!!
                    }
                    intent = UriUtils.buildViewIntent(data)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                } else if (!actionUrl.isNullOrEmpty()) {
                    intent = Intent(Intent.ACTION_VIEW)
                    intent.setData(Uri.parse(actionUrl))
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                } else {
                    var data =
                        MainActivity.buildMainUri("updates", true, false)!!
                    if (TextUtils.isEmpty(data.getQueryParameter("ref"))) {
                        data = UriUtils.replaceQueryParameter(data, "ref", "notif")!!
                    }
                    intent = UriUtils.buildViewIntent(data)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // The extra carries the model id so the opened screen can tell which notification
                // was tapped.
                intent.putExtra("sgg_event_notification", notificationModel.notificationId)
                // Intents that differ only in extras count as the same PendingIntent. A fresh
                // request code per notification keeps each one's extra separate, and FLAG_ONE_SHOT
                // lets it fire once.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    ++notificationId,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
                )
                builder.setContentIntent(pendingIntent)
                    .setDeleteIntent(NotificationSource.EVENT.createDeleteIntent(context))
                // Applies an accent color only when the model has one.
                if (notificationModel.color != null) {
                    builder.setColor(notificationModel.color!!)
                }
                val bitmap: Bitmap? = if (!notificationModel.imagePath.isNullOrEmpty()) {
                    BitmapLoader.loadBitmap(notificationModel.imagePath!!)
                } else {
                    AppUtils.loadResourceBitmap(context, notificationModel.imageUrl, null, null)
                }
                // A builder holds one style, so a loaded picture replaces the big-text style set
                // above.
                if (bitmap != null) {
                    builder.setStyle(Notification.BigPictureStyle().bigPicture(bitmap))
                }
                // Auto-cancel removes the notification when it is tapped.
                builder.setAutoCancel(true)
                builder.setWhen(System.currentTimeMillis())
                builder.setShowWhen(true)
                val notificationManager = context.getSystemService(NotificationManager::class.java)
                // The three-argument notify takes a tag, an id and the notification. The model id
                // is the tag and every notification shares the same int id, so posting the same
                // model id again replaces the earlier notification.
                notificationManager.notify(
                    notificationModel.notificationId,
                    NotificationType.NOTIFICATION.id, builder.build()
                )
                AnalyticsManager.logEvent(Event.USER_EVENT_NOTI_SHOWN, null)
                // Writes to the stored notification with this id in a transaction.
                val notificationDao = notificationRepository.notificationsDao
                // Runs synchronously once per model inside the loop, as a write (not read-only)
                // transaction.
                performBlocking(
                    notificationDao.database,
                    false,
                    true,
                    QueryDispatcher(notificationModel.notificationId, 25)
                )
            }
        }
    }
}
