package com.samsung.sree.lockscreen

import android.content.Intent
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
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.samsung.sree.launch.HostRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** The lock and charge screens (J15, J16): what opens them while the lock-screen service runs, and the art browser's cards. */
@RunWith(HostRunner::class)
class LockscreenJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun send(action: String): Intent? {
        app.sendBroadcast(Intent(action))
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun theScreenGoingOffOpensTheLockScreenAndWhileChargingTheChargeScreen() {
        ShadowSettings.setCanDrawOverlays(true)
        PrefKey.LOCKSCREEN_ENABLED.setBoolean(true)
        PrefKey.CHARGESCREEN_ENABLED.setBoolean(true)
        Robolectric.buildService(LockscreenService::class.java).create()
        val lock = send(Intent.ACTION_SCREEN_OFF)!!
        assertEquals(LockscreenActivity::class.java.name, lock.component!!.className)
        // the screen that the receiver opened stays and is the active session
        val lockscreen = Robolectric.buildActivity(LockscreenActivity::class.java, lock).setup().get()
        assertFalse(lockscreen.isFinishing)
        assertSame(lockscreen, CommonHelpers.activeSession)
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIsCharging(true)
        assertEquals(ChargescreenActivity::class.java.name, send(Intent.ACTION_SCREEN_OFF)!!.component!!.className)
        val charge = send(Intent.ACTION_POWER_CONNECTED)!!
        assertEquals(ChargescreenActivity::class.java.name, charge.component!!.className)
        val chargescreen = Robolectric.buildActivity(ChargescreenActivity::class.java, charge).setup().get()
        assertFalse(chargescreen.isFinishing)
        assertSame(chargescreen, CommonHelpers.activeSession)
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
