package com.samsung.sree.history

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.core4.AppUtils
import app.di.PrefKey
import appserver.AppServer
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.StandIns
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The donation history (J12): its link shows a receipt card for each donation that the server recorded, and the stats card sums them. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class HistoryJobTest {
    @Test
    fun theHistoryLinkShowsTheDonationsReceipt() {
        val app = RuntimeEnvironment.getApplication()
        val server = StandIns.install(app)
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        JobTestKit.networkUp(app)
        server.donations += AppServer.Donation(AppUtils.cachedText ?: "", "direct", 3, 500, "USD", "US", 1_700_000_000_000, "stripe")
        // the exchange rate that the app's start syncs, which the cards convert amounts with
        val db = SreeDatabase.getInstance().openHelper.readableDatabase
        waitFor("the exchange rate") { db.query("SELECT count(*) FROM exchange_rate").use { it.moveToFirst(); it.getInt(0) } > 0 }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.portal.example/history")).setPackage(app.packageName)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        val history = Robolectric.buildActivity(Class.forName(target).asSubclass(Activity::class.java), intent).setup().visible().get()
        // the receipt (goal 3, $5.00, the method) and the stats card's direct donations, $5.00 too
        waitFor("the receipt") { texts(history.window.decorView).windowed(4).any { it[0] == "3" && it.drop(2) == listOf("$5.00", "Direct donation") } }
        waitFor("the stats") { texts(history.window.decorView).windowed(2).any { it == listOf("$5.00", "Direct donation") } }
        assertFalse("No donations yet." in texts(history.window.decorView))
    }
}
