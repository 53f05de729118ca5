package com.samsung.sree.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.core4.AppContainer
import app.core4.AppUtils
import com.google.android.gms.common.api.internal.LooperExecutor
import app.di.PrefKey
import com.samsung.sree.R
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.StandIns
import com.samsung.sree.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import com.samsung.sree.launch.JobTestKit.find

/**
 * The debug tools: the first run's title opens the start parameters; the host's explicit start (no screen of the
 * app opens it), the full debug list; every fourth long click on About, the secret screen.
 */
@RunWith(HostRunner::class)
class DebugToolsJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Clicks the row that shows [title] and opens the screen that it starts. */
    private fun clickRow(screen: Activity, title: String) {
        var row: View = find(screen.window.decorView, title)!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
    }

    @Test
    fun theFirstRunsTitleOpensTheStartParametersWhoseSwitchesSetTheDebugSettings() {
        StandIns.install(app)
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(false)
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).create().get()
        val fre = JobTestKit.open(shadowOf(main).nextStartedActivity) as com.samsung.sree.fre.FreActivity
        waitFor("the first run's title") { fre.binding.titleText.hasOnClickListeners() }
        fre.binding.titleText.performClick()
        val parameters = JobTestKit.open(shadowOf(fre).nextStartedActivity) as AppCompatActivity
        ShadowLooper.idleMainLooper()
        assertEquals("SGG Start Parameters", parameters.supportActionBar!!.title)
        clickRow(parameters, "Block Popups on start")
        assertTrue(PrefKey.DEBUG_BLOCK_DIALOGS_ON_START.getBoolean())
        // put back: PrefKey outlives the test, and the next tests' starts would show no dialog
        PrefKey.DEBUG_BLOCK_DIALOGS_ON_START.setBoolean(false)
        // the server row: the environment chosen and applied is stored for the server client of the next start
        PrefKey.SERVER_ENV.setString("prd")
        clickRow(parameters, "Server: prd")
        val servers = ShadowAlertDialog.getLatestAlertDialog()
        shadowOf(servers).clickOnItem(1)
        servers.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("stg", PrefKey.SERVER_ENV.getString())
        PrefKey.SERVER_ENV.setString("prd")
        // the country row: the country typed is the one that the next start resolves (the country found is dropped)
        val country = PrefKey.USER_COUNTRY.getString()
        clickRow(parameters, "Travelling? Keep the country you live in.")
        val travel = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(travel).view as EditText).setText("de")
        travel.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("DE", PrefKey.DEBUG_COUNTRY_CODE.getString())
        assertEquals("", PrefKey.USER_COUNTRY.getString())
        // the restart that it schedules a second later is not run here
        (AppContainer.getInstance().scheduler as LooperExecutor).handler.removeCallbacksAndMessages(null)
        PrefKey.DEBUG_COUNTRY_CODE.setString("")
        PrefKey.USER_COUNTRY.setString(country)
    }

    @Test
    fun theHostsExplicitStartOpensTheFullDebugListWhoseRowsOpenTheArtUiNotificationAndPostScreens() {
        val server = JobTestKit.returningUser(app)
        // as `adb shell am start -n <package>/.settings.settings_debug.SettingsDebugActivity` starts it
        val list = JobTestKit.open(Intent().setClassName(app, SettingsDebugActivity::class.java.name)) as AppCompatActivity
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.settings_debug), list.supportActionBar!!.title)
        clickRow(list, "ArtUi HTML Editor")
        val art = JobTestKit.open(shadowOf(list).nextStartedActivity)
        assertTrue(art.findViewById<TextView>(R.id.lockscreen_preview).text.startsWith("DONATE THIS SCREEN"))
        clickRow(list, "Send FCM Notification")
        val notification = JobTestKit.open(shadowOf(list).nextStartedActivity)
        waitFor("the notification form") { "Add next UID" in texts(notification.window.decorView) }
        // a complete form goes to the server, for the UID's topic
        JobTestKit.type("Target UID", AppUtils.uid!!); JobTestKit.type("Title", "Hello"); JobTestKit.type("Message (required for popup)", "Hi")
        JobTestKit.click("Send")
        waitFor("the notification at the server") { synchronized(server) { server.sentNotifications.size() == 1 } }
        assertEquals("Hello", server.sentNotifications[0].asJsonObject["notificationData"].asJsonObject["title"].asString)
        // "Use my UID" (the switch under the UID field) with the field left blank: it goes to this device's UID
        JobTestKit.type("Target UID", "")
        ((notification.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(false)
            .first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        JobTestKit.click("Send")
        waitFor("the second notification at the server") { synchronized(server) { server.sentNotifications.size() == 2 } }
        assertEquals(AppUtils.uid, server.sentNotifications[1].asJsonObject["targetUIDs"].asJsonArray.single().asString)
        clickRow(list, "Show Post Cards")
        val posts = JobTestKit.open(shadowOf(list).nextStartedActivity)
        // the posts that the start synced from the server, searched by a word of one's title
        posts.findViewById<EditText>(R.id.search_string).setText("Climate")
        posts.findViewById<View>(R.id.button_search).performClick()
        waitFor("the post found") { "Climate action" in texts(posts.window.decorView) }
    }

    @Test
    fun theFourthLongClickOnAboutOpensTheSecretScreen() {
        StandIns.install(app)
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        val settings = JobTestKit.open(Uri.parse("https://app.portal.example/settings"))
        ShadowLooper.idleMainLooper()
        clickRow(settings, "About the app")
        val about = JobTestKit.open(shadowOf(settings).nextStartedActivity)
        waitFor("the long click on About") { about.findViewById<View>(R.id.about)?.hasOnLongClickListeners() == true }
        repeat(3) { about.findViewById<View>(R.id.about).performLongClick() }
        assertEquals(null, shadowOf(about).nextStartedActivity)
        about.findViewById<View>(R.id.about).performLongClick()
        val secret = JobTestKit.open(shadowOf(about).nextStartedActivity)
        ShadowLooper.idleMainLooper()
        assertTrue(AppUtils.uuid in texts(secret.window.decorView))
    }
}
