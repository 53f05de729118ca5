package app.ui2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.di.PrefKey
import app.sync4.SyncManager
import com.samsung.sree.R
import com.samsung.sree.SreeApplication
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.open
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.StandIns
import com.samsung.sree.sync.SyncEndpoint
import com.samsung.sree.ui.DonationFeedActivity
import com.samsung.sree.ui.GoalDetailsActivity
import com.samsung.sree.ui.UndpDescriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

/** J04: the goals tab opens a goal's details, with the server's posts for that goal, and the UNDP's description; a goal's donation feed. */
@RunWith(HostRunner::class)
class GoalsJobTest {
    private val app get() = RuntimeEnvironment.getApplication() as SreeApplication

    @Test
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

        main.findViewById<View>(R.id.goals_2).performClick()
        val details = open(shadowOf(main).nextStartedActivity)
        // the goal's post among its cards (the server's posts for GOAL_DETAILS), shown where the list scrolls to it
        details as GoalDetailsActivity
        waitFor("the goal's post") {
            val at = details.viewModel.cards.value.orEmpty().indexOfFirst { it!!.id == "post-2" }
            if (at >= 0) details.cardContainer.scrollToPosition(at)
            "End hunger and achieve food security." in texts(details.window.decorView)
        }
    }

    /** A goal whose header has no picture (the server has them for goals 1, 2 and 13): its white title reads on the bar. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aGoalWithNoHeaderPictureShowsItsTitleOnTheBar() {
        JobTestKit.returningUser(app)
        val main = open(Uri.parse("https://app.portal.example/main?tab=goals"))
        waitFor("the goals tab") { main.findViewById<View>(R.id.goals_5) != null }
        main.findViewById<View>(R.id.goals_5).performClick()
        val details = open(shadowOf(main).nextStartedActivity)
        waitFor("the plain header") { details.findViewById<TextView>(R.id.header_title)?.text == "Goal 5" }
        // the bar as drawn beside the title
        val title = details.findViewById<TextView>(R.id.header_title)
        val root = details.window.decorView
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val at = IntArray(2).also { title.getLocationInWindow(it) }
        val bar = screen.getPixel(root.width - 8, at[1] + title.height / 2)
        assertTrue("%08x on %08x".format(title.currentTextColor, bar), ColorUtils.calculateContrast(title.currentTextColor, bar) >= 4.5)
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
