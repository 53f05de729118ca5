package com.samsung.sree.ui

import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import app.core4.AppUtils
import app.di.PrefKey
import app.sync4.SyncManager
import app.ui2.LaunchTimeObserver
import com.samsung.sree.R
import com.samsung.sree.SreeApplication
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.StandIns
import com.samsung.sree.server.ServerClient
import com.samsung.sree.server.TokenRequestBody
import com.samsung.sree.sync.SyncEndpoint
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast

/** The service notices that a screen opens over itself. */
@RunWith(HostRunner::class)
class ServiceNoticesTest {
    private val app get() = RuntimeEnvironment.getApplication() as SreeApplication

    // the notices' preferences as the test found them: PrefKey outlives each test's application, and a notice left
    // raised would open over the screens of later tests
    private val notices = listOf(PrefKey.FORCE_UPDATE_OLD_VERSION, PrefKey.RATE_US_COUNTER, PrefKey.RATE_US_SHOWN_COUNTER)
    private val dates = listOf(PrefKey.LAST_PRIVACY_UPDATE_DATE, PrefKey.LAST_ACCEPTED_PRIVACY_DATE)
    private val found = notices.map { it.getInt() }
    private val foundDates = dates.map { it.getLong() }

    @After
    fun putTheNoticesBack() {
        notices.forEachIndexed { i, key -> key.setInt(found[i]) }
        dates.forEachIndexed { i, key -> key.setLong(foundDates[i]) }
    }

    private fun launchMain(): FragmentActivity {
        StandIns.install(app)
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return main
    }

    @Test
    fun aPhoneClockFarFromTheNetworkTimeGetsTheWrongTimeDialog() {
        // the network's time (the host's clock, near 1970) is far from the phone's clock
        ShadowSystemClock.setNetworkTimeAvailable(true)
        val main = launchMain()
        val dialog = (main.supportFragmentManager.findFragmentByTag("WrongTimeDialog") as DialogFragment).dialog!!
        assertTrue(dialog.isShowing)
        assertTrue("The time on your phone is wrong. Set the right time and try again." in texts(dialog.window!!.decorView))
    }

    @Test
    fun theNoticeTellsWhenTheMaintenanceThatTheServerAnnouncedEnds() {
        val server = StandIns.install(app)
        val end = ZonedDateTime.now(ZoneOffset.UTC).plusHours(3).withNano(0)
        server.maintenance = end.minusHours(2) to end
        ServerClient.api.getConfig(TokenRequestBody()).execute()
        assertEquals(end.toInstant().toEpochMilli(), PrefKey.SERVER_MAINTENANCE_END.getLong())
        val notice = Robolectric.buildActivity(ServerMaintenanceActivity::class.java).setup().get()
        val until = end.withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
            .format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT))
        assertEquals("Sorry, we are down for scheduled maintenance until $until.", notice.findViewById<TextView>(R.id.message).text.toString())
    }

    private fun shownDialog(main: FragmentActivity, tag: String): List<String> {
        val dialog = (main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!
        assertTrue(dialog.isShowing)
        return texts(dialog.window!!.decorView)
    }

    @Test
    fun aVersionThatTheServerRefusedGetsTheForcedUpdateAtEveryStart() {
        // what the sync stores when the server answers 426 (ResponseErrorHandler)
        PrefKey.FORCE_UPDATE_OLD_VERSION.setInt(AppUtils.appVersionCode())
        PrefKey.FORCE_UPDATE_TITLE.setString("Time to update")
        // the app comes to the front (the process lifecycle's start; its owner outlives each test's application here)
        LaunchTimeObserver.getInstance().onStart(ProcessLifecycleOwner.get())
        assertTrue("Time to update" in shownDialog(launchMain(), "ForceUpdateDialog"))
    }

    @Test
    fun theForcedUpdatesButtonOnAPhoneWithoutTheStoreAppSaysSoInsteadOfClosingTheApp() {
        PrefKey.FORCE_UPDATE_OLD_VERSION.setInt(AppUtils.appVersionCode())
        LaunchTimeObserver.getInstance().onStart(ProcessLifecycleOwner.get())
        val main = launchMain()
        shownDialog(main, "ForceUpdateDialog")
        // no app on this phone takes the store's link
        shadowOf(app).checkActivities(true)
        ((main.supportFragmentManager.findFragmentByTag("ForceUpdateDialog") as DialogFragment).dialog as AlertDialog)
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(app.getString(R.string.action_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aNewerPrivacyNoticeAsksTheUserToAcceptItAgain() {
        // the user accepted the notice of the seed's date; the server's config now gives a newer one
        PrefKey.LAST_PRIVACY_UPDATE_DATE.setLong(Instant.parse("2024-05-01T00:00:00Z").toEpochMilli())
        PrefKey.LAST_ACCEPTED_PRIVACY_DATE.setLong(System.currentTimeMillis())
        val server = JobTestKit.returningUser(app)
        server.seed["config"].asJsonObject.addProperty("last_privacy_update", "2025-01-01T00:00:00Z")
        // forced: the config's sync status, which says when it last succeeded, outlives each test's application
        SyncManager.syncNow(SyncEndpoint.REMOTE_CONFIG)
        waitFor("the acceptance cleared") { PrefKey.LAST_ACCEPTED_PRIVACY_DATE.getLong() == 0L }
        val main = launchMain()
        assertTrue("Agree and continue" in shownDialog(main, "dialog_legal_update"))
        // the message reads on the dialog's own card (the window itself is transparent)
        val card = main.supportFragmentManager.findFragmentByTag("dialog_legal_update")!!.requireView()
        assertTrue(ColorUtils.calculateContrast(card.findViewById<TextView>(R.id.legal_info_message).currentTextColor, (card.background as ColorDrawable).color) >= 4.5)
    }

    @Test
    fun theFifthStartAsksForARatingAfterTenSeconds() {
        PrefKey.RATE_US_COUNTER.setInt(4)
        val main = launchMain()
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue("How do you like the app?" in shownDialog(main, "DialogRateUs"))
        // the top rating, then the dialog cancelled within the second before the store would open: the late step leaves it be
        val rate = main.supportFragmentManager.findFragmentByTag("DialogRateUs") as DialogFragment
        rate.dialog!!.findViewById<RateBar>(R.id.rate_bar).getChildAt(4).performClick()
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        rate.dialog!!.cancel()
        PrefKey.PREF_RATED.setBoolean(false)
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
    }
}
