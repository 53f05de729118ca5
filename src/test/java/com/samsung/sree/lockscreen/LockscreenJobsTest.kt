package com.samsung.sree.lockscreen

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import app.ads.CommonHelpers
import app.di.PrefKey
import com.samsung.sree.lockscreen.presentation.ChargescreenActivity
import com.samsung.sree.lockscreen.presentation.LockscreenActivity
import com.samsung.sree.lockscreen.presentation.LockscreenService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.samsung.sree.launch.HostRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** The lock and charge screens (J15, J16): what opens them while the lock-screen service runs. */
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
}
