package com.samsung.sree.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import app.di.PrefKey
import app.notify.TypedPayload
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.StandIns
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.notification.presentation.NotificationAlarmReceiver
import com.samsung.sree.notification.presentation.fcm.FcmService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Push messages (J26): a notification message shows as a notification, once however often its id arrives. */
@RunWith(HostRunner::class)
class PushNotificationTest {
    @Test
    fun aPushMessageShowsItsNotificationOnce() {
        val service = Robolectric.buildService(FcmService::class.java).create().get()
        val message = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("notification.title", "Thank you")
            .putExtra("notification.body", "Your donation reached goal 3")
            .putExtra("msgId", "m-1")
        // As the messaging host hands it over: twice, the second time as a redelivery of the same message id.
        service.onStartCommand(message, 0, 1)
        service.onStartCommand(Intent(message), 0, 2)
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            if (notifications.allNotifications.isNotEmpty()) break
            Thread.sleep(100)
        }
        // the redelivery, handled right after on the service's thread, adds none
        Thread.sleep(500)
        ShadowLooper.idleMainLooper()
        val shown = notifications.allNotifications
        assertEquals(listOf("Thank you"), shown.map { it.extras.getString(Notification.EXTRA_TITLE) })
    }

    /** J26 in-app popups: a data message that commands a popup shows it over the app's next screen. */
    @Test
    fun aPopupMessageShowsOverTheApp() {
        val app = RuntimeEnvironment.getApplication()
        StandIns.install(app)
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        val service = Robolectric.buildService(FcmService::class.java).create().get()
        service.onStartCommand(Intent("com.google.firebase.MESSAGING_EVENT").putExtra("command", "popup")
            .putExtra("title", "Goal 3 reached").putExtra("message", "Thanks to you, a clinic opens").putExtra("msgId", "m-2"), 0, 1)
        waitFor("the popup's data") { PrefKey.FCM_POPUP_DATA.getString().isNotEmpty() }
        JobTestKit.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        waitFor("the popup") { JobTestKit.windows().flatMap { texts(it) }.containsAll(listOf("Goal 3 reached", "Thanks to you, a clinic opens")) }
    }

    /** J26 reminders: the charge screen opt-in alarm, as AlarmManager delivers it, shows its reminder and sets the next one. */
    @Test
    fun theReminderAlarmShowsTheOptInAndSetsTheNext() {
        val app = RuntimeEnvironment.getApplication()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        TypedPayload.scheduleNotificationAlarm(app)
        val alarm = alarms.nextScheduledAlarm!!
        app.getSystemService(AlarmManager::class.java).cancel(alarm.operation)
        NotificationAlarmReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("Show the Goals while your phone charges"), shown.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() })
        assertTrue(alarms.nextScheduledAlarm!!.triggerAtTime > System.currentTimeMillis() + 9 * 86_400_000L)
    }
}
