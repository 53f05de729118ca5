package com.samsung.sree.lockscreen

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.app.Notification
import android.app.NotificationManager
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.art3.ArtCard
import android.content.ComponentName
import android.net.Uri
import com.samsung.sree.lockscreen.presentation.base.NLService
import java.time.Duration
import android.provider.Settings
import app.core4.AppUtils
import app.sync4.SyncManager
import appserver.AppServer
import com.samsung.sree.db.ArtStore
import com.samsung.sree.sync.SyncEndpoint
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.samsung.sree.R
import com.samsung.sree.launch.StandIns
import com.samsung.sree.ui.EnableOverlayActivity
import com.samsung.sree.ui.MainActivity
import android.os.BatteryManager
import android.os.Looper
import app.ads.CommonHelpers
import android.widget.FrameLayout
import app.art.ArtRepository
import app.art.binding2.LockscreenPagerAdapter
import app.art.binding2.PageData
import app.di.PrefKey
import app.mapping.fromDbArt
import app.settings2.UriIntentHelper
import com.samsung.sree.db.Art
import com.samsung.sree.db.ArtType
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.lockscreen.presentation.ChargescreenActivity
import com.samsung.sree.lockscreen.presentation.LockscreenActivity
import com.samsung.sree.lockscreen.presentation.LockscreenService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.samsung.sree.launch.HostRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** The lock and charge screens: what opens them while the lock-screen service runs, and the art browser's cards. */
@RunWith(HostRunner::class)
class LockscreenJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun send(action: String): Intent? {
        shadowOf(app).clearNextStartedActivities()
        app.sendBroadcast(Intent(action))
        JobTestKit.until(System.currentTimeMillis() + 2000) { shadowOf(Looper.getMainLooper()).idle() }
        return shadowOf(app).nextStartedActivity
    }

    /** Both screens off, as on a fresh install (the app's preferences outlive each test's application in the sandbox). */
    private fun screensOff() {
        StandIns.install(app)
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        PrefKey.LOCKSCREEN_ENABLED.setBoolean(false)
        PrefKey.CHARGESCREEN_ENABLED.setBoolean(false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * From the app's start: the enable link turns the lock screen on (the overlay permission asked for and given), the
     * app starts its service, whose notification shows the earnings; a screen-off opens the lock screen on a picture
     * wallpaper, and while charging the charge screen opens on a picture art.
     */
    @Test
    fun theScreenGoingOffOpensTheLockScreenAndWhileChargingTheChargeScreen() {
        val server = JobTestKit.returningUser(app)
        PrefKey.LOCKSCREEN_ENABLED.setBoolean(false)
        PrefKey.CHARGESCREEN_ENABLED.setBoolean(false)
        PrefKey.FIRST_WALLPAPER_DISPLAYED.setBoolean(true) // the first lock screen's greeting was shown
        ShadowSettings.setCanDrawOverlays(false)
        server.users.getOrPut(AppUtils.uuid!!) { AppServer.User(AppUtils.uuid!!) }.earnings = 350000 // $3.50
        // the app's start and sync: the wallpapers of picture type, the earnings
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(MainActivity::class.java, launcher).setup().pause().stop().destroy()
        SyncManager.syncEndpoints(SyncEndpoint.ARTS, SyncEndpoint.WALLPAPER_PACKS, SyncEndpoint.EARNINGS, SyncEndpoint.EXCHANGE_RATE)
        val db = SreeDatabase.getInstance().openHelper.readableDatabase
        JobTestKit.waitFor("the wallpapers") { db.query("SELECT count(*) FROM art WHERE type = 'PICTURE'").use { it.moveToFirst(); it.getInt(0) } == 3 }
        // the enable link asks for the overlay permission; the system's answer turns the lock screen on
        val enable = JobTestKit.open(Uri.parse("https://app.portal.example/enable?feature=lockscreen")) as EnableOverlayActivity
        val ask = enable.supportFragmentManager.findFragmentByTag(EnableOverlayActivity.PermissionDialogFragment.TAG) as DialogFragment
        ask.dialog!!.findViewById<View>(R.id.card_action_b).performClick()
        val request = shadowOf(enable).nextStartedActivityForResult
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // the user allows it in the system's settings
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(enable).receiveResult(request.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(PrefKey.LOCKSCREEN_ENABLED.getBoolean())
        JobTestKit.open(Uri.parse("https://app.portal.example/enable?feature=chargescreen"))
        // the app starts its service (the system creates it), and its next start downloads the wallpapers
        val service = generateSequence { shadowOf(app).nextStartedService }.first { it.component!!.className == LockscreenService::class.java.name }
        Robolectric.buildService(LockscreenService::class.java, service).create().startCommand(0, 1)
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        JobTestKit.waitFor("the wallpapers and the earnings") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            ArtStore.sortedArts.isNotEmpty() && ArtStore.fallbackArts.isNotEmpty() &&
                notifications.getNotification(LockscreenService.NOTIFICATION_ID)?.extras?.getCharSequence(Notification.EXTRA_TEXT) == "$3.50 raised with 0 donations"
        }
        main.pause().stop()
        // the user gives the lock screen access to the notifications: the system lists the app's listener
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", ComponentName(app, NLService::class.java).flattenToString())
        val lock = send(Intent.ACTION_SCREEN_OFF)!!
        assertEquals(LockscreenActivity::class.java.name, lock.component!!.className)
        // the screen that the receiver opened stays and is the active session
        lateinit var lockscreen: LockscreenActivity // its unlock hint moves on for good
        JobTestKit.until(System.currentTimeMillis() + 2000) { lockscreen = Robolectric.buildActivity(LockscreenActivity::class.java, lock).setup().visible().get() }
        assertFalse(lockscreen.isFinishing)
        assertSame(lockscreen, CommonHelpers.activeSession)
        JobTestKit.waitFor("the wallpaper") { lockscreen.viewModel.artUi != null }
        assertPicture(lockscreen.viewModel.artUi!!)
        // no notifications yet, and no more asking for the access
        JobTestKit.waitFor("the notifications' row") { lockscreen.findViewById<View>(R.id.notification_row).visibility == View.INVISIBLE }
        assertEquals(View.GONE, lockscreen.findViewById<View>(R.id.enable_permission).visibility)
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIsCharging(true)
        assertEquals(ChargescreenActivity::class.java.name, send(Intent.ACTION_SCREEN_OFF)!!.component!!.className)
        val charge = send(Intent.ACTION_POWER_CONNECTED)!!
        assertEquals(ChargescreenActivity::class.java.name, charge.component!!.className)
        val chargescreen = Robolectric.buildActivity(ChargescreenActivity::class.java, charge).setup().visible().get()
        assertFalse(chargescreen.isFinishing)
        assertSame(chargescreen, CommonHelpers.activeSession)
        JobTestKit.waitFor("the charge screen's art") { chargescreen.viewModel.currentArtUi != null }
        assertPicture(chargescreen.viewModel.currentArtUi!!)
    }

    /** The card shows its downloaded picture. */
    private fun assertPicture(card: ArtCard) {
        val picture = card.contentView as ImageView
        assertTrue(picture.isShown)
        assertNotNull((picture.drawable as BitmapDrawable).bitmap)
    }

    /** The charge screen's offer: a charger plugged in while the app is open offers the charge screen, at most once a week. */
    @Test
    fun theChargeScreenOfferTurnsItOnOnceTheOverlayIsAllowed() {
        screensOff()
        ShadowSettings.setCanDrawOverlays(false)
        JobTestKit.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val offer = JobTestKit.open(send(Intent.ACTION_POWER_CONNECTED)!!) as AppCompatActivity
        assertNull(send(Intent.ACTION_POWER_CONNECTED))
        val dialog = (offer.supportFragmentManager.findFragmentByTag("ChargeScreenOptInDialog") as DialogFragment).dialog as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // not yet allowed to draw over other apps: the enable link asks for it, and the system's answer turns it on
        val enable = JobTestKit.open(shadowOf(app).nextStartedActivity) as EnableOverlayActivity
        val ask = enable.supportFragmentManager.findFragmentByTag(EnableOverlayActivity.PermissionDialogFragment.TAG) as DialogFragment
        ask.dialog!!.findViewById<View>(R.id.card_action_b).performClick()
        val request = shadowOf(enable).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.action)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(enable).receiveResult(request.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(PrefKey.CHARGESCREEN_ENABLED.getBoolean())
        assertNotNull(enable.supportFragmentManager.findFragmentByTag(EnableOverlayActivity.ThankYouDialogFragment.TAG))
    }

    @Test
    fun theArtBrowsersCurrentCardRunsAndTheCardLeftStops() {
        val arts = listOf(1, 2).map { goal -> Art().apply { id = "art-$goal"; type = ArtType.TEXT; goalNo = goal; title = "Goal $goal" }.fromDbArt() }
        val pager = FrameLayout(app)
        val adapter = LockscreenPagerAdapter(arts, null, 0, 0, ArtRepository(SreeDatabase.getInstance().artDao()), UriIntentHelper())
        val pages = arts.indices.map { adapter.instantiateItem(pager, it) as PageData }
        JobTestKit.waitFor("the pages' cards") { pages.all { it.artUi != null } }
        adapter.setPrimaryItem(pager, 0, pages[0])
        assertTrue(pages[0].artUi!!.active)
        adapter.setPrimaryItem(pager, 1, pages[1])
        assertEquals(listOf(false, true), pages.map { it.artUi!!.active })
    }
}
