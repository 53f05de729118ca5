package com.samsung.sree.stats

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.work.WorkInfo
import app.di.PrefKey
import app.core4.AppUtils
import app.stats.click.CarouselRecyclerView
import app.ui2.DonateFragment
import appserver.AppServer
import com.samsung.sree.R
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.StandIns
import com.samsung.sree.stats.domain.StatsSyncWorkManager
import com.samsung.sree.stats.presentation.cards.global.CardStatSingle
import com.samsung.sree.stats.presentation.cards.global.CardStatsCarousel
import com.samsung.sree.widget.StatValueView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * The donation statistics: the stats worker stores the user's and everyone's sums per goal and everyone's counters
 * that the server computes, and the Donate tab's stats card shows them (its money figures in US cents, as the cards read them).
 */
@RunWith(HostRunner::class)
class StatsSyncTest {
    @Test
    fun theStatsWorkerStoresTheSumsThatTheDonateTabShows() {
        val app = RuntimeEnvironment.getApplication()
        val server = StandIns.install(app)
        // The first donation is keyed by AppUtils.cachedText, so it counts as the user's; the
        // second comes from another donor. Both are for goal 5.
        server.donations += AppServer.Donation(AppUtils.cachedText ?: "", "ads", 5, 300, "USD", "US", 1_700_000_000_000)
        server.donations += AppServer.Donation("someone else", "direct", 5, 200, "USD", "DE", 1_700_000_000_000)
        // runWork runs the worker to its end, and it must succeed before the tables are read.
        assertEquals(WorkInfo.State.SUCCEEDED, JobTestKit.runWork(app, StatsSyncWorkManager::class.java))
        val db = SreeDatabase.getInstance().openHelper.readableDatabase
        // Reads goal 5's amount from the first row of the named table.
        fun amount(table: String) = db.query("SELECT amount FROM $table WHERE goal = 5").use { it.moveToFirst(); it.getLong(0) }
        // Stored at 1000 times the server figure: the user's 300 becomes 300_000.
        assertEquals(300_000L, amount("user_donation"))
        // Everyone's sum covers both donations: (300 + 200) × 1000 = 500_000.
        assertEquals(500_000L, amount("everyone_donation"))
        // everyone's counters (stats/) in the Donate tab's stats card, where the list shows it
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        val main = JobTestKit.open(Uri.parse("https://app.portal.example/main?tab=donate")) as FragmentActivity
        val donate = main.supportFragmentManager.fragments.filterIsInstance<DonateFragment>().single()
        // Returns the first stats card in the tree, single or carousel, or null while none is
        // attached yet.
        fun card(v: View): View? = v.takeIf { it is CardStatsCarousel || it is CardStatSingle }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { card(g.getChildAt(it)) } }
        JobTestKit.waitFor("the stats card") {
            // Position of either stats card id in the view model's list; it is -1 until the card
            // arrives, and then nothing scrolls.
            val at = donate.viewModel.cards.value.orEmpty().indexOfFirst { it!!.id == "stats_carousel" || it.id == "stat_single" }
            if (at >= 0) donate.cardContainer.scrollToPosition(at)
            // The card counts as shown once its texts include the donations label.
            card(main.window.decorView)?.let { app.getString(R.string.donations) in JobTestKit.texts(it) } == true
        }
        // the one-time donations' card shows the server's sum (200 US cents: $2), where its figure has a height to size to
        fun values(v: View): List<String> = (v as? StatValueView)?.takeIf { it.height > 0 }?.let { listOf(it.text.toString()) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { values(g.getChildAt(it)) } }.orEmpty()
        JobTestKit.waitFor("the one-time donations' sum") { "$2" in values(card(main.window.decorView)!!) }
    }

    @Test
    fun theContributionCardShowsSamsungsMatchingNotTheAdEarnings() {
        val app = RuntimeEnvironment.getApplication()
        val server = StandIns.install(app)
        // Both donations come from another donor, so only everyone's figures are involved.
        server.donations += AppServer.Donation("someone else", "ads", 5, 300, "USD", "US", 1_700_000_000_000)
        server.donations += AppServer.Donation("someone else", "samsung_donations", 5, 700, "USD", "US", 1_700_000_000_000)
        assertEquals(WorkInfo.State.SUCCEEDED, JobTestKit.runWork(app, StatsSyncWorkManager::class.java))
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        val main = JobTestKit.open(Uri.parse("https://app.portal.example/main?tab=donate")) as FragmentActivity
        val donate = main.supportFragmentManager.fragments.filterIsInstance<DonateFragment>().single()
        fun values(v: View): List<String> = (v as? StatValueView)?.takeIf { it.height > 0 }?.let { listOf(it.text.toString()) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { values(g.getChildAt(it)) } }.orEmpty()
        // Depth-first search for the carousel's recycler view.
        fun carousel(v: View): CarouselRecyclerView? = v as? CarouselRecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { carousel(g.getChildAt(it)) } }
        // the carousel's last card, Contribution, shows Samsung's matching (700 US cents: $7), not the ads' $3
        JobTestKit.waitFor("Samsung's matching on the Contribution card") {
            val at = donate.viewModel.cards.value.orEmpty().indexOfFirst { it!!.id == "stats_carousel" }
            if (at >= 0) donate.cardContainer.scrollToPosition(at)
            // Both scrolls run in each poll, since the card list and the carousel's items can
            // arrive after the tab opens.
            carousel(main.window.decorView)?.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            "$7" in values(main.window.decorView)
        }
    }
}
