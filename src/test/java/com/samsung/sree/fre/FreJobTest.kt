package com.samsung.sree.fre

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.di.PrefKey
import app.sync4.SyncManager
import app.ui2.UpdatesFragment
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit.networkUp
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.StandIns
import com.samsung.sree.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import samsungaccount.SamsungAccountStandIn
import java.time.Duration
import java.time.Instant

/** The launcher sends a new user through the first run (terms, age gate, opt-ins) to the tabs. */
@RunWith(HostRunner::class)
class FreJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The launcher's MainActivity, which sends a first-time user to the first run; answers the first run's screen. */
    private fun firstRun(): FreActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).create().get()
        val fre = Robolectric.buildActivity(FreActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        waitFor("the first run's opt-ins") { fre.binding.backButton.hasOnClickListeners() }
        return fre
    }

    @Test
    fun aNewUserAgreesGivesAnAdultBirthDateAndReachesTheTabs() {
        val server = StandIns.install(app)
        networkUp(app)
        // the host's clock shows today, after the privacy notice's last update that the server's config gives
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli())
        val fre = firstRun()
        fre.binding.backButton.performClick()
        // no account and no age yet: the birth date is asked
        assertEquals(View.VISIBLE, fre.binding.birthDatePicker.visibility)
        // the picker shows the host's today: thirty years before it
        val picker = fre.binding.birthDatePicker
        picker.updateDate(picker.year - 30, picker.month, picker.dayOfMonth)
        // the lock screen opt-in is declined (taking it asks for the overlay permission first)
        fre.binding.agreeCheckBox.performClick()
        val closed = System.currentTimeMillis() + 4_000
        fre.binding.backButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // the first run slides away for 3 s before the tabs start, on the machine's clock too, which the syncs that its
        // end starts read: else the tabs' start marks the user's config as due within its grace period and it holds the
        // other syncs back
        waitFor("the first run's close on the machine's clock") { System.currentTimeMillis() >= closed }
        assertTrue(PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean())
        val next: Intent = shadowOf(fre).nextStartedActivity
        assertTrue(fre.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get() as FragmentActivity
        waitFor("the Updates tab") { main.supportFragmentManager.fragments.any { it is UpdatesFragment } }
        waitFor("the agreement on the server") { server.users.values.any { it.agreedPrivacy } }
        waitFor("the user's config") { SyncManager.fullSyncKeys.any { it.syncId == "USER_CONFIG" && it.lastSuccessful } }
    }

    @Test
    fun aChildAccountIsOnlyOfferedToClose() {
        StandIns.install(app)
        SamsungAccountStandIn.signIn("child-said", "child@example.com", "US", child = true)
        val fre = firstRun()
        waitFor("the account") { fre.viewModel.hasSaid() }
        fre.binding.backButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(View.GONE, fre.binding.agreeCheckBox.visibility)
        assertEquals(View.VISIBLE, fre.binding.footerText.visibility)
        assertEquals("Close", fre.binding.nextButton.text.toString())
        assertFalse(PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean())
    }
}
