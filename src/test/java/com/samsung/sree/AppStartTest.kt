package com.samsung.sree

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import app.di.PrefKey
import app.sync4.SyncManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.StandIns
import com.samsung.sree.sync.SyncEndpoint
import com.samsung.sree.ui.MainActivity
import java.time.Duration
import models.NotificationChannels
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's start: the housekeeping that SreeApplication.onCreate sets going behind the first screen. */
@RunWith(HostRunner::class)
class AppStartTest {
    private val app get() = RuntimeEnvironment.getApplication() as SreeApplication
    private val channels get() = app.getSystemService(NotificationManager::class.java)

    @Test
    fun aLanguageChangeRenamesTheNotificationChannelsInTheAppsLanguage() {
        StandIns.install(app)
        channels.createNotificationChannel(NotificationChannel("com.samsung.sree.channels.reminders", "Rappels", NotificationManager.IMPORTANCE_DEFAULT))
        // as the system sends it to the receiver that the start registers
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        waitFor("the channel's name in the app's language") {
            channels.getNotificationChannel("com.samsung.sree.channels.reminders").name == app.getString(R.string.notif_channel_reminders)
        }
    }

    @Test
    fun tenSecondsAfterTheStartTheChannelsThatTheAppNoLongerHasAreDeleted() {
        StandIns.install(app)
        channels.createNotificationChannel(NotificationChannel("com.samsung.sree.channels.challenges", "Challenges", NotificationManager.IMPORTANCE_DEFAULT))
        NotificationChannels.createChannel(app, "com.samsung.sree.channels.reminders")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        waitFor("the unknown channel deleted") { channels.getNotificationChannel("com.samsung.sree.channels.challenges") == null }
        assertNotNull(channels.getNotificationChannel("com.samsung.sree.channels.reminders"))
    }

    /** The start's observer of the notification table posts a synced notification whose time has come. */
    @Test
    fun aNotificationThatTheSyncStoresShowsThroughTheStartsObserver() {
        val server = JobTestKit.returningUser(app)
        server.seed.add("notifications", JsonArray().apply { add(JsonObject().apply {
            addProperty("id", "n-1"); addProperty("title", "A new goal card"); addProperty("headline", "See what is new")
            addProperty("showTimeStart", 1L); addProperty("showTimeEnd", 0L)
        }) })
        SyncManager.syncEndpoints(SyncEndpoint.NOTIFICATIONS)
        var shown: Notification? = null
        waitFor("the notification") {
            shown = shadowOf(channels).allNotifications.find { it.extras.getString(Notification.EXTRA_TITLE) == "A new goal card" }
            shown != null
        }
        // on a channel that shows it (one of importance none hides what is posted to it)
        assertNotEquals(NotificationManager.IMPORTANCE_NONE, channels.getNotificationChannel(shown!!.channelId).importance)
    }

    /** The server refuses this version of the app; when the user comes back to it, it asks for the update. */
    @Test
    fun aServerRefusalShowsTheForcedUpdateNoticeWhenTheAppComesBack() {
        val server = JobTestKit.returningUser(app)
        server.seed["config"].asJsonObject.addProperty("minClientVersion", "99")
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().visible()
            SyncManager.syncEndpoints(SyncEndpoint.REMOTE_CONFIG)
            waitFor("the refusal") { PrefKey.FORCE_UPDATE_OLD_VERSION.getInt() != 0 }
            // the user leaves the app (the process is in the background a moment later) and comes back to it
            main.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            main.start().resume()
            waitFor("the update notice") { JobTestKit.windows().any { app.getString(R.string.update_available) in JobTestKit.texts(it) } }
        } finally {
            PrefKey.FORCE_UPDATE_OLD_VERSION.setInt(0) // the preferences outlive the test's app
            PrefKey.FORCE_UPDATE_DISPLAY.setBoolean(false)
        }
    }
}
