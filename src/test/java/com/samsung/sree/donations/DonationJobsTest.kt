package com.samsung.sree.donations

import account.sync.SamsungAccountManager
import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.di.PrefKey
import app.settings.RemoteConfig
import app.sync4.SyncManager
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.click
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.StandIns
import com.samsung.sree.sync.SyncEndpoint
import com.stripe.android.paymentsheet.PaymentSheetActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import samsungaccount.SamsungAccountStandIn

/**
 * The donation flow (P06) through DonationActivity's links, as the tabs and cards open them, up to the hand-over to
 * the payment legs (P07): J08 direct donation, J09 subscription, J10 ad earnings, J11 India UPI, J12's receipt.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DonationJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server by lazy { StandIns.install(app) }

    @Before
    fun start() {
        server
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        JobTestKit.networkUp(app)
        SamsungAccountStandIn.signIn("said-1", "user@example.com", "US")
        SamsungAccountManager.getInstance().bindAccountService()
        waitFor("the account") { SamsungAccountManager.getInstance().profileLiveData.value != null }
        // the server's config, as the app syncs it at its start (the payment screens read Stripe's key from it)
        SyncManager.syncEndpoints(SyncEndpoint.REMOTE_CONFIG)
        waitFor("the config") { !RemoteConfig.STRIPE_KEY_GPAY_LIVE.string.isNullOrEmpty() }
    }

    private fun open(link: String): Activity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.portal.example/$link")).setPackage(app.packageName)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        return Robolectric.buildActivity(Class.forName(target).asSubclass(Activity::class.java), intent).setup().visible().get()
    }

    private fun Activity.shows(text: String) = waitFor("'$text' on screen") { text in texts(window.decorView) }

    @Test
    fun j08aDirectDonationGoesFromTheAmountToThePaymentSheetWithTheServersPaymentIntent() {
        val donate = open("donate?goal=3")
        donate.shows("How much would you like to give to Goal 3?")
        donate.shows("$10")
        click(donate.window.decorView, "Donate")
        var sheet: Intent? = null
        waitFor("the payment sheet") { sheet = sheet ?: shadowOf(donate).nextStartedActivity; sheet != null }
        assertEquals(PaymentSheetActivity::class.java.name, sheet!!.component!!.className)
        val intent = server.stripe.intents.values.single()
        assertEquals(1000L, intent["amount"].asLong)
    }
}
