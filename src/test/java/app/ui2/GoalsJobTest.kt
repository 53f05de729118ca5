package app.ui2

import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import app.di.PrefKey
import app.sync4.SyncManager
import com.samsung.sree.R
import com.samsung.sree.SreeApplication
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.assertReadsOnTheBar
import com.samsung.sree.launch.JobTestKit.open
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.StandIns
import com.samsung.sree.sync.SyncEndpoint
import com.samsung.sree.ui.DonationFeedActivity
import com.samsung.sree.ui.GoalDetailsActivity
import com.samsung.sree.ui.UndpDescriptionActivity
import com.samsung.sree.widget.TileView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import kotlin.math.abs

/** The goals tab shows its goals' tiles and opens a goal's details, with the server's posts for that goal, and the UNDP's description; a goal's donation feed. */
@RunWith(HostRunner::class)
class GoalsJobTest {
    private val app get() = RuntimeEnvironment.getApplication() as SreeApplication

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aGoalTileOpensTheGoalsDetails() {
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        StandIns.install(app)
        val main = open(Uri.parse("https://app.portal.example/main?tab=goals"))
        waitFor("the goals tab") { main.findViewById<View>(R.id.goals_2) != null }
        // the logo explains the UNDP, with its link
        main.findViewById<View>(R.id.goals_logo).performClick()
        val undp = shadowOf(main).nextStartedActivity
        assertEquals(UndpDescriptionActivity::class.java.name, undp.component!!.className)
        open(undp)
        assertTrue("https://www.undp.org/" in shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        // the tile shows its goal's colour through its overlay: most of what is drawn where it stands
        val tile = main.findViewById<View>(R.id.goals_2)
        val shown = JobTestKit.pixels(JobTestKit.drawn(main.window.decorView), tile).groupingBy { it }.eachCount().maxBy { it.value }.key
        val goal = app.getColor(R.color.goal_2)
        assertTrue("%08x for %08x".format(shown, goal), listOf(16, 8, 0).all { abs((shown shr it and 255) - (goal shr it and 255)) < 40 })
        tile.performClick()
        val details = open(shadowOf(main).nextStartedActivity)
        // the goal's post among its cards (the server's posts for GOAL_DETAILS), shown where the list scrolls to it
        details as GoalDetailsActivity
        // the goal's card shows its share button on the card: its most distinct pixel reads on the card's corner
        lateinit var share: View
        waitFor("the goal's card") { details.cardContainer.findViewById<View>(R.id.share)?.also { share = it }?.isShown == true }
        JobTestKit.assertIconReads(details.window.decorView, share, "the share button")
        waitFor("the goal's post") {
            val at = details.viewModel.cards.value.orEmpty().indexOfFirst { it!!.id == "post-2" }
            if (at >= 0) details.cardContainer.scrollToPosition(at)
            "End hunger and achieve food security." in texts(details.window.decorView)
        }
        // the goal carousel's tile beside goal 2's (dimmed, not clickable) shows its number: white in its number's place
        lateinit var next: TileView
        waitFor("the goal carousel") {
            details.cardContainer.scrollToPosition(details.viewModel.cards.value.orEmpty().indexOfFirst { it!!.id == "carousel_goals_id" })
            details.window.decorView.allViews.filterIsInstance<TileView>().firstOrNull { it.isClickable }?.also { next = it } != null
        }
        val drawn = JobTestKit.drawn(next)
        assertTrue("goal ${next.goalNo}'s number", (0 until next.width * 3 / 10).any { i ->
            (next.height * 3 / 8 until next.height * 5 / 8).any { Color.valueOf(drawn.getPixel(i, it)).run { minOf(red(), green(), blue()) > 0.8f } }
        })
    }

    /**
     * The goal's header reads with and without its picture: on goal 2's dark picture the up arrow reads, and a goal with
     * none (the server has them for goals 1, 2 and 13) shows its white title on the bar, and on its bundled picture in
     * its donation feed.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theGoalsHeaderReadsWithAndWithoutItsPicture() {
        JobTestKit.returningUser(app)
        val main = open(Uri.parse("https://app.portal.example/main?tab=goals"))
        waitFor("the goals tab") { main.findViewById<View>(R.id.goals_5) != null }
        fun details(tile: Int, header: Int): View {
            main.findViewById<View>(tile).performClick()
            val details = open(shadowOf(main).nextStartedActivity)
            waitFor("the goal's header") { details.findViewById<View>(header) != null }
            return details.window.decorView
        }
        // goal 2's picture (the server's resources, as the app syncs them): the up arrow reads on it
        SyncManager.syncEndpoints(SyncEndpoint.RESOURCES)
        val db = SreeDatabase.getInstance().openHelper.readableDatabase
        waitFor("the screen headers") { db.query("SELECT COUNT(*) FROM screens_headers").use { it.moveToFirst(); it.getInt(0) } > 0 }
        JobTestKit.assertUpArrowReads(details(R.id.goals_2, R.id.big_header_title))
        // the title on what is drawn beside it: goal 5's plain header on the bar; its donation feed on the goal's own
        // (bundled) header picture
        val plain = details(R.id.goals_5, R.id.header_title)
        assertReadsOnTheBar(plain.findViewById(R.id.header_title))
        // its quick donation card gives to goal 5 (shown once the app has synced its prices)
        val list = plain.findViewById<RecyclerView>(R.id.card_container)
        var quick: String? = null
        waitFor("the quick donation card") {
            quick = texts(plain).firstOrNull { " for Goal " in it }
            if (quick == null) if (list.canScrollVertically(1)) list.scrollBy(0, 200) else list.scrollToPosition(0)
            quick != null
        }
        assertTrue(quick, quick!!.endsWith(" for Goal 5"))
        val feed = open(DonationFeedActivity.buildFeedUri(5, 0, null)).window.decorView
        waitFor("the goal's picture") { feed.findViewById<View>(R.id.app_bar_frame).background != null }
        assertReadsOnTheBar(feed.findViewById(R.id.big_header_title))
    }

    @Test
    fun aDonationFeedLinkShowsItsGoalThenTheArtItNamesOnceStored() {
        val server = JobTestKit.returningUser(app)
        server.seed["art"].asJsonArray[1].asJsonObject.addProperty("data", "Every act for the climate counts.")
        val feed = open(DonationFeedActivity.buildFeedUri(13, 0, "art-2")) as DonationFeedActivity
        // the art is not stored yet: the header names the goal
        waitFor("the goal's header") { app.getString(R.string.goal_13) in texts(feed.window.decorView) }
        SyncManager.syncEndpoints(SyncEndpoint.ARTS)
        waitFor("the art's card") { "Every act for the climate counts." in texts(feed.window.decorView) }
    }
}
