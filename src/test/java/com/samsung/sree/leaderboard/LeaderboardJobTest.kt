package com.samsung.sree.leaderboard

import android.app.Activity
import android.net.Uri
import app.core4.AppUtils
import app.di.PrefKey
import appserver.AppServer
import com.samsung.sree.R
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import com.samsung.sree.ui.UserDetailsActivity
import com.samsung.sree.widget.TopDonorsContainer
import com.samsung.sree.widget.LeaderboardItemView
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser
import android.graphics.drawable.BitmapDrawable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The leaderboard: its link shows the top donors that the server ranks, the user among them; a donor opens their details. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class LeaderboardJobTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLeaderboardLinkShowsTheTopDonors() {
        val app = RuntimeEnvironment.getApplication()
        val server = JobTestKit.returningUser(app)
        // no code of the app turns the leaderboard on (README): the test's own setting does
        PrefKey.IS_LEADERBOARD_AVAILABLE.setBoolean(true)
        server.users.getOrPut("u-2") { AppServer.User("u-2") }.apply { name = "Ana"; country = "US" }
        server.donations += AppServer.Donation("u-2", "direct", 3, 2500, "USD", "US", 1_700_000_000_000, "stripe")
        server.donations += AppServer.Donation(AppUtils.cachedText ?: "", "direct", 4, 500, "USD", "US", 1_700_000_000_000, "stripe")
        val db = SreeDatabase.getInstance().openHelper.readableDatabase
        waitFor("the exchange rate") { db.query("SELECT count(*) FROM exchange_rate").use { it.moveToFirst(); it.getInt(0) } > 0 }
        val board = JobTestKit.open(Uri.parse("https://app.portal.example/leaderboard"))
        // the list's rows: rank, name, country, the sum donated
        waitFor("the ranked donors") { texts(board.window.decorView).windowed(4).containsAll(listOf(
            listOf("1", "Ana", "United States", "$25.00"), listOf("2", "Anonymous", "United States", "$5.00"))) }
        // the user's own row, on top, reads in the white that the adapter gives it on the row's own background
        val own = board.window.decorView.allViews.filterIsInstance<LeaderboardItemView>().first { "Anonymous (me)" in texts(it) }
        val ownBackground = (own.rootLayout.background as BitmapDrawable).bitmap.getPixel(0, 0)
        for (text in listOf(own.nameView, own.subtitleView, own.subtitle2View, own.totalView))
            JobTestKit.assertReads(text.currentTextColor, ownBackground, text.text)
        // the ranks, the podium's and the user's own, read on the badge that the code tints with a goal colour
        val root = board.window.decorView
        val drawn = JobTestKit.drawn(root)
        for (rank in podium(board).filter { it.id == R.id.position } + own.positionView) {
            val (x, y) = JobTestKit.at(rank)
            JobTestKit.assertReads(rank.currentTextColor, drawn.getPixel(x + rank.width / 2, y + rank.height / 6), "rank ${rank.text}")
        }
        // the podium's header reads on the bar, which shows no header picture here
        JobTestKit.assertReadsOnTheBar(podium(board).first { it.text == "December • Global" })
        // the top donor clicked in the header opens the donor's details (UserDetailsActivity)
        var donor: View = podium(board).first { it.text == "Ana" }
        while (!donor.hasOnClickListeners()) donor = donor.parent as View
        donor.performClick()
        val details = Robolectric.buildActivity(UserDetailsActivity::class.java, shadowOf(board).nextStartedActivity).setup().visible().get()
        waitFor("the donor's details") { texts(details.window.decorView).containsAll(listOf("Ana", "$25.00")) }
        JobTestKit.assertReadsOnTheBar(podium(details).first { it.text == "$25.00" })
        // the donor's row in the list opens the details too (the row handler that the adapter takes)
        board.window.decorView.allViews.filterIsInstance<LeaderboardItemView>().first { "Ana" in texts(it) }.performClick()
        val opened = shadowOf(board).nextStartedActivity
        assertEquals(UserDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals("Ana", (opened.getSerializableExtra("user") as LeaderboardUser).name)
    }

    /** The texts of [screen]'s header: the top donors, or the donor's own details. */
    private fun podium(screen: Activity) =
        screen.window.decorView.allViews.filterIsInstance<TopDonorsContainer>().single().allViews.filterIsInstance<TextView>()
}
