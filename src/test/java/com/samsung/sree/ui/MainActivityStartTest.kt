package com.samsung.sree.ui

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.di.PrefKey
import app.ui2.GoalsFragment
import app.ui2.UpdatesFragment
import app.ui2.WhatsNewDialog
import com.google.gson.JsonArray
import com.samsung.sree.R
import com.samsung.sree.SreeApplication
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.fre.FreActivity
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.click
import com.samsung.sree.launch.JobTestKit.find
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** The app's start and its shell: the phone app starts from its manifest and its launcher intent as the host starts it. */
@RunWith(HostRunner::class)
class MainActivityStartTest {
    private val app get() = RuntimeEnvironment.getApplication() as SreeApplication

    private fun launch(): Activity {
        StandIns.install(app)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create()
        // As on a device, an activity that finishes in onCreate is not resumed.
        if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
        ShadowLooper.idleMainLooper()
        return controller.get()
    }

    @Test
    fun aFirstTimeUserIsSentToTheFirstRunScreen() {
        // PrefKey keeps the preferences of the sandbox's first application: a test run before this one may have set it
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(false)
        val main = launch()
        assertTrue(main.isFinishing)
        assertEquals(FreActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aReturningUserSeesTheUpdatesTabWhatsNewOnceAndSwitchesTabsInTheBottomBar() {
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        // as the first start past the first run leaves it: later starts look for what's-new posts
        PrefKey.SHOW_WHATS_NEW.setBoolean(true)
        // a what's-new post among the server's posts
        val posts = StandIns.install(app).seed["posts"].asJsonArray
        posts.add(posts[0].asJsonObject.deepCopy().apply {
            addProperty("id", "post-new"); addProperty("title", "New in the app"); addProperty("message", "Reactions are here."); add("screens", JsonArray().apply { add("WHATS_NEW") })
        })
        val main = launch() as FragmentActivity
        // the feed's cards are bound: the server's posts, synced into Room, first
        waitFor("the server's post in the feed") { "End poverty in all its forms everywhere." in texts(main.window.decorView) }
        assertFalse(main.isFinishing)
        assertTrue(main.supportFragmentManager.fragments.any { it is UpdatesFragment })
        // the what's-new post in its dialog; closed, it is marked shown (what's new leaves shown posts out)
        var dialog: WhatsNewDialog? = null
        waitFor("the what's-new dialog") { dialog = main.supportFragmentManager.findFragmentByTag("WhatsNewDialog") as WhatsNewDialog?; dialog?.view?.let { "Reactions are here." in texts(it) } == true }
        // it reads across most of the screen's width, not a letter a line
        assertTrue(find(dialog!!.requireView(), "Reactions are here.")!!.width > main.window.decorView.width * 3 / 4)
        dialog!!.requireView().findViewById<View>(R.id.close_button).performClick()
        waitFor("the post marked shown") { SreeDatabase.getInstance().openHelper.readableDatabase.query("SELECT shown FROM post WHERE id = 'post-new'").use { it.moveToFirst() && it.getInt(0) == 1 } }
        click("Goals")
        waitFor("the goals tab") { main.supportFragmentManager.fragments.any { it is GoalsFragment } }
    }

    /** Scrolled to the end of the Updates feed, the app logs it; the see-more card closing it refreshes the feed from its top. */
    @Test
    fun theUpdatesFeedsEndIsLoggedAndItsSeeMoreCardTakesTheFeedBackToTheTop() {
        JobTestKit.returningUser(app)
        val main = launch() as FragmentActivity
        analytics.AnalyticsManager.initialize() // measurement on, as the app's consent check turns it on
        val feed = main.supportFragmentManager.fragments.filterIsInstance<UpdatesFragment>().single().fragmentBinding!!.cardContainer
        waitFor("the see-more card") { feed.adapter!!.itemCount > 1 && find(main.window.decorView, "See more") != null ||
            false.also { feed.smoothScrollToPosition(feed.adapter!!.itemCount - 1) } }
        waitFor("the end of the feed logged") { ShadowLog.getLogsForTag("FA").any { it.msg.startsWith("event NAV_UPDATES_BOTTOM_REACHED") } }
        find(main.window.decorView, "See more")!!.performClick()
        waitFor("the feed at its top") { !feed.canScrollVertically(-1) }
    }
}
