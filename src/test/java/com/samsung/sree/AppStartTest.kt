package com.samsung.sree

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.StandIns
import java.time.Duration
import models.NotificationChannels
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** B1, the app's start: the housekeeping that SreeApplication.onCreate sets going behind the first screen. */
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
}
