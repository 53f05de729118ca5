package com.samsung.sree.leaderboard

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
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
import androidx.core.graphics.ColorUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The leaderboard (J24): its link shows the top donors that the server ranks, the user among them; a donor opens their details. */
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
            assertTrue("${text.text}", ColorUtils.calculateContrast(text.currentTextColor, ownBackground) >= 4.5)
        // the ranks, the podium's and the user's own, read on the badge that the code tints with a goal colour
        val root = board.window.decorView
        val drawn = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        for (rank in root.allViews.filterIsInstance<TopDonorsContainer>().single().allViews.filter { it.id == R.id.position } + own.positionView) {
            val at = IntArray(2).also { rank.getLocationInWindow(it) }
            val behind = drawn.getPixel(at[0] + rank.width / 2, at[1] + rank.height / 6)
            val color = (rank as TextView).currentTextColor
            assertTrue("rank ${rank.text}: %08x on %08x".format(color, behind), ColorUtils.calculateContrast(color, behind) >= 4.5)
        }
        // the podium's header reads on the bar, which shows no header picture here
        readsOnTheBar(board, "December • Global")
        // the top donor clicked in the header opens the donor's details (UserDetailsActivity)
        var donor: View = board.window.decorView.allViews.filterIsInstance<TopDonorsContainer>().single()
            .allViews.filterIsInstance<TextView>().first { it.text == "Ana" }
        while (!donor.hasOnClickListeners()) donor = donor.parent as View
        donor.performClick()
        val details = Robolectric.buildActivity(UserDetailsActivity::class.java, shadowOf(board).nextStartedActivity).setup().visible().get()
        waitFor("the donor's details") { texts(details.window.decorView).containsAll(listOf("Ana", "$25.00")) }
        readsOnTheBar(details, "$25.00")
        // the donor's row in the list opens the details too (the row handler that the adapter takes)
        board.window.decorView.allViews.filterIsInstance<LeaderboardItemView>().first { "Ana" in texts(it) }.performClick()
        val opened = shadowOf(board).nextStartedActivity
        assertEquals(UserDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals("Ana", (opened.getSerializableExtra("user") as LeaderboardUser).name)
    }

    /** The header's [text] reads on what the screen draws beside it (at its right edge, at the text's height). */
    private fun readsOnTheBar(screen: Activity, text: String) {
        val root = screen.window.decorView
        val shown = root.allViews.filterIsInstance<TopDonorsContainer>().single().allViews.filterIsInstance<TextView>().first { it.text == text }
        val drawn = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val at = IntArray(2).also { shown.getLocationInWindow(it) }
        val beside = drawn.getPixel(root.width - 8, at[1] + shown.height / 2)
        assertTrue("$text: %08x on %08x".format(shown.currentTextColor, beside), ColorUtils.calculateContrast(shown.currentTextColor, beside) >= 4.5)
    }
}
