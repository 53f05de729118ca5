package com.samsung.sree.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.di.PrefKey
import com.samsung.sree.SreeApplication
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.StandIns
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock

/** J29, the service notices that a screen opens over itself. */
@RunWith(HostRunner::class)
class ServiceNoticesTest {
    private val app get() = RuntimeEnvironment.getApplication() as SreeApplication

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
}
