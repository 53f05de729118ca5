/*
 * Checks the watch application's start and its broadcast receivers. A newer setup time moves the
 * device info's refresh time forward and an older one leaves it. A completed setup wizard sets it
 * at the next start. The account's sign-in and sign-out broadcasts update the account manager and
 * its listeners.
 */
package com.samsung.sree

import android.content.Intent
import com.samsung.sree.launch.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import q5.DeviceInfo
import q5.SamsungAccountManager

@RunWith(HostRunner::class)
@Config(application = SggWatchApplication::class)
class SggWatchApplicationTest {
    private val app get() = RuntimeEnvironment.getApplication() as SggWatchApplication

    private fun broadcast(action: String) {
        // Sending to this package's own receivers and then idling the main looper lets them run
        // before the asserts.
        app.sendBroadcast(Intent(action).setPackage(app.packageName))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun onlyANewerSetupTimeMovesTheRefreshTimeForward() {
        val setup = app.getSharedPreferences("setup_wizard", 0)
        DeviceInfo.instance.setRefreshTime(1000L)
        setup.edit().putLong("setup_time", 5000L).commit()
        // Calling onCreate again reruns the start; the setup time is 5000 and the refresh time is
        // 1000, so the refresh time becomes 5000.
        app.onCreate()
        assertEquals(5000L, DeviceInfo.instance.refreshTime)
        setup.edit().putLong("setup_time", 3000L).commit()
        // The setup time 3000 is older than the refresh time 5000, so the refresh time stays.
        app.onCreate()
        assertEquals(5000L, DeviceInfo.instance.refreshTime)
    }

    @Test
    fun aCompletedSetupWizardMovesTheRefreshTimeOnTheNextStart() {
        broadcast("com.samsung.android.wearable.setupwizard.action.SETUPWIZARD_COMPLETE")
        app.onCreate()
        assertTrue(DeviceInfo.instance.refreshTime > 0L)
    }

    @Test
    fun theAccountBroadcastsSignInAndOutAndTellTheListeners() {
        var changes = 0
        SamsungAccountManager.instance.addListener { changes++ }
        broadcast("com.samsung.android.wearable.samsungaccount.SAMSUNGACCOUNT_SIGNIN_COMPLETED")
        assertTrue(SamsungAccountManager.instance.isSignedIn)
        broadcast("com.samsung.android.wearable.samsungaccount.SAMSUNGACCOUNT_SIGNOUT_COMPLETED")
        assertEquals(false, SamsungAccountManager.instance.isSignedIn)
        // Exactly one listener call for each of the two broadcasts.
        assertEquals(2, changes)
    }
}
