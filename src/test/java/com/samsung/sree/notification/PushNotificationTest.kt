package com.samsung.sree.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.util.Log
import android.util.TypedValue
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.di.PrefKey
import app.notify.TypedPayload
import app.sync4.SyncManager
import appserver.AppServer
import app.core4.AppUtils
import com.samsung.sree.sync.SyncEndpoint
import com.samsung.sree.ui.WelcomeNotificationActivity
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** Push messages: a notification message shows as a notification, once however often its id arrives. */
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

    /** In-app popups: a data message that commands a popup shows it over the app's next screen. */
    @Test
    fun aPopupMessageShowsOverTheApp() {
        val app = RuntimeEnvironment.getApplication()
        StandIns.install(app)
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        val service = Robolectric.buildService(FcmService::class.java).create().get()
        service.onStartCommand(Intent("com.google.firebase.MESSAGING_EVENT").putExtra("command", "popup")
            .putExtra("title", "Goal 3 reached").putExtra("message", "Thanks to you, a clinic opens").putExtra("msgId", "m-2")
            .putExtra("action2", "Later"), 0, 1)
        waitFor("the popup's data") { PrefKey.FCM_POPUP_DATA.getString().isNotEmpty() }
        JobTestKit.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        waitFor("the popup") { JobTestKit.windows().flatMap { texts(it) }.containsAll(listOf("Goal 3 reached", "Thanks to you, a clinic opens")) }
        // the message reads on the dialog's background, as its title does
        val message = JobTestKit.windows().firstNotNullOf { JobTestKit.find(it, "Thanks to you, a clinic opens") } as TextView
        val background = TypedValue().also { message.rootView.context.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data
        assertTrue("%08x on %08x".format(message.currentTextColor, background), ColorUtils.calculateContrast(message.currentTextColor, background) >= 4.5)
        // its second button, which names no link, closes it
        JobTestKit.windows().firstNotNullOf { JobTestKit.find(it, "Later") }.performClick()
        waitFor("the popup closed") { JobTestKit.windows().none { "Goal 3 reached" in texts(it) } }
    }

    /** Reminders: the charge screen opt-in alarm, as AlarmManager delivers it, shows its reminder and sets the next one. */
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

    /** A data message that commands a notification, posted by the app's FcmService as the messaging host hands it over. */
    private fun postedNotification(vararg extras: Pair<String, String>): Notification {
        val app = RuntimeEnvironment.getApplication()
        StandIns.install(app)
        val message = Intent("com.google.firebase.MESSAGING_EVENT").putExtra("command", "notification")
        extras.forEach { (key, value) -> message.putExtra(key, value) }
        Robolectric.buildService(FcmService::class.java).create().get().onStartCommand(message, 0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor("the notification") { notifications.allNotifications.isNotEmpty() }
        return notifications.allNotifications.single()
    }

    /** A notification that asks for a welcome opens, on a tap, the welcome message over its link's screen. */
    @Test
    fun aTapOnAWelcomeNotificationShowsTheWelcome() {
        val app = RuntimeEnvironment.getApplication()
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        val notification = postedNotification("title" to "Goal 6", "body" to "Clean water", "show_welcome" to "true",
            "welcome_title" to "Welcome back", "welcome_body" to "Your ads fund a well", "msgId" to "m-3")
        notification.contentIntent.send()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val welcome = JobTestKit.open(started.single { it.component?.className == WelcomeNotificationActivity::class.java.name })
        assertEquals(listOf("Welcome back", "Your ads fund a well"), texts(welcome.window.decorView))
    }

    /** A notification swiped away reaches the dismiss receiver that its delete intent names, which logs it by source. */
    @Test
    fun aDismissedPushNotificationIsLogged() {
        val notification = postedNotification("title" to "Goal 2", "body" to "Zero hunger", "msgId" to "m-4")
        analytics.AnalyticsManager.initialize() // measurement on, as the app's consent check turns it on
        notification.deleteIntent.send()
        waitFor("the dismissal's event") { ShadowLog.getLogsForTag("FA").any { it.msg.startsWith("event USER_FCM_DISMISSED") } }
    }

    /** After the boot broadcast, earnings that cross a milestone, as the earnings sync stores them, show it. */
    @Test
    fun earningsThatCrossAMilestoneShowIt() {
        val app = RuntimeEnvironment.getApplication()
        val server = StandIns.install(app)
        JobTestKit.networkUp(app)
        TypedPayload.sharedInstance = null // one a process: this test's app starts the observers
        PrefKey.LAST_EARNINGS_MILESTONE_NOTIFICATION_SHOWN.setInt(-1)
        app.sendBroadcast(Intent("com.samsung.intent.action.LAZY_BOOT_COMPLETE"))
        server.users.getOrPut(AppUtils.uuid!!) { AppServer.User(AppUtils.uuid!!) }.earnings = 350000 // $3.50
        SyncManager.syncEndpoints(SyncEndpoint.EARNINGS, SyncEndpoint.EXCHANGE_RATE)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor("the milestone") { notifications.allNotifications.isNotEmpty() }
        assertEquals("Together we raised $3", notifications.allNotifications.single().extras.getString(Notification.EXTRA_TITLE))
    }
}
