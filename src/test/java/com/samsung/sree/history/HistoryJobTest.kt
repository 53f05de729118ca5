package com.samsung.sree.history

import account.sync.SamsungAccountManager
import android.app.DownloadManager
import android.net.Uri
import app.core4.AppUtils
import app.settings.RemoteConfig
import app.ui2.ExportDonationsDialog
import appserver.AppServer
import com.samsung.sree.R
import com.samsung.sree.cards.CardDonateStats
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.history.presentation.ui.HistoryActivity
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import samsungaccount.SamsungAccountStandIn

/** The donation history: its link shows a receipt card for each donation that the server recorded, the stats card sums them, and its menu exports a year's donations as a PDF. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class HistoryJobTest {
    /**
     * A getter rather than a stored value, so each test reads the application of its own sandbox,
     * which the host builds anew for every test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        val server = JobTestKit.returningUser(app)
        // Goal 3, an amount of 500 that the screen shows as $5.00, in USD from the US.
        server.donations += AppServer.Donation(AppUtils.cachedText ?: "", "direct", 3, 500, "USD", "US", 1_700_000_000_000, "stripe")
        // the exchange rate that the app's start syncs, which the cards convert amounts with
        val db = SreeDatabase.getInstance().openHelper.readableDatabase
        // waitFor idles the main looper between checks, so this polls until exchange_rate holds at
        // least one row.
        waitFor("the exchange rate") { db.query("SELECT count(*) FROM exchange_rate").use { it.moveToFirst(); it.getInt(0) } > 0 }
    }

    private fun open() = JobTestKit.open(Uri.parse("https://app.portal.example/history")) as HistoryActivity

    @Test
    fun theHistoryLinkShowsTheDonationsReceipt() {
        val history = open()
        // the receipt (goal 3, its date, $5.00, the kind) and the stats card's direct donations, $5.00 too
        waitFor("the receipt") { texts(history.window.decorView).windowed(4).any { it[0] == "3" && it.drop(2) == listOf("$5.00", "Direct donation") } }
        // The receipt check above takes four adjacent texts: goal, a date left uncompared, amount
        // and kind. Here the stats card's amount and kind must stand side by side.
        waitFor("the stats") { texts(history.window.decorView).windowed(2).any { it == listOf("$5.00", "Direct donation") } }
        // With a donation shown, the empty-state text must be absent.
        assertFalse("No donations yet." in texts(history.window.decorView))
        // a stat clicked explains it (DonationStatsDialog)
        val cards = history.cardContainer
        (0 until cards.childCount).map { cards.getChildAt(it) }.filterIsInstance<CardDonateStats>().single().statView5.performClick()
        // The dialog appears only after the looper runs, so this polls the latest AlertDialog
        // instead of asserting at once.
        waitFor("the stats dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("Direct donations go to the UNDP to support the Goals.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun theExportMenuDownloadsTheYearsPdf() {
        SamsungAccountStandIn.signIn("said-1", "user@example.com", "US")
        SamsungAccountManager.getInstance().bindAccountService()
        // Both the profile and TAX_BREAK_YEARS arrive in the background; the history opens only
        // after both, and its export item is then asserted visible.
        waitFor("the account and the config's years") {
            SamsungAccountManager.getInstance().profileLiveData.value != null && RemoteConfig.TAX_BREAK_YEARS.getString().isNotEmpty() }
        val history = open()
        assertTrue(shadowOf(history).optionsMenu.findItem(R.id.export_donations).isVisible)
        shadowOf(history).clickMenuItem(R.id.export_donations)
        waitFor("the dialog") { history.supportFragmentManager.findFragmentByTag("DownloadDonationsDialogFragment") != null }
        val dialog = history.supportFragmentManager.findFragmentByTag("DownloadDonationsDialogFragment") as ExportDonationsDialog
        // Index 0 is the spinner's first year; the title below expects 2023.
        dialog.spinner.setSelection(0)
        dialog.downloadButton.performClick()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // The shadow DownloadManager keeps enqueued requests in order; index 0 is the first one.
        val request = shadowOf(downloads.getRequest(0))
        assertEquals("Global Goals 2023 Donation History.pdf", request.title)
        // what the download manager fetches into Downloads, with the request's headers
        val connection = URL(request.uri.toString()).openConnection()
        request.requestHeaders.forEach { connection.setRequestProperty(it.first, it.second) }
        // ISO-8859-1 maps each byte to one char, so the PDF's binary bytes survive decoding and
        // its text operators can be searched.
        val pdf = connection.getInputStream().use { String(it.readBytes(), Charsets.ISO_8859_1) }
        // The header and the text line drawn for the seeded donation: its date, goal 3, and 500 as
        // 5.00 USD.
        assertTrue(pdf.startsWith("%PDF") && "(2023-11-14  Goal 3  5.00 USD) Tj" in pdf)
    }
}
