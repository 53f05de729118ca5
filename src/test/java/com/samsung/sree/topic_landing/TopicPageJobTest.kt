package com.samsung.sree.topic_landing

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import app.di.PrefKey
import com.google.gson.JsonObject
import com.samsung.sree.R
import com.samsung.sree.SreeApplication
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.click
import com.samsung.sree.launch.JobTestKit.find
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.StandIns
import com.samsung.sree.topic_landing.presentation.cards.CardStory
import com.samsung.sree.topic_landing.presentation.ui.EvneBexPageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A topic page's link opens the page that the server gives, with its title, its posts and its story with its picture. */
@RunWith(HostRunner::class)
class TopicPageJobTest {
    private val app get() = RuntimeEnvironment.getApplication() as SreeApplication

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTopicLinkShowsTheServersPage() {
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        StandIns.install(app)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.portal.example/t?pageId=endangered_animals")).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(EvneBexPageActivity::class.java.name, info.name)
        val page = Robolectric.buildActivity(EvneBexPageActivity::class.java, intent.setClassName(info.packageName, info.name)).setup().visible().get()
        // the page that the server gives, stored in Room: its header and the post it names
        waitFor("the page and its post") {
            texts(page.window.decorView).containsAll(listOf("Endangered animals", "Protect, restore and promote the sustainable use of ecosystems."))
        }
        // the page names no header picture for the phone: its white title reads on the bar as drawn beside it
        JobTestKit.assertReadsOnTheBar(find(page.window.decorView, "Endangered animals") as TextView)
        // its story card, below the others (the user scrolls down): the story that the page's story sync stored, which
        // comes with only its first image link; the story's asset sync fetches that picture and the card shows it
        page.findViewById<RecyclerView>(R.id.card_container).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        waitFor("the page's story") { texts(page.window.decorView).containsAll(listOf("Back from the brink", "Rangers counted more mountain gorillas this year.")) }
        waitFor("the story's picture") {
            page.window.decorView.allViews.filterIsInstance<CardStory>().flatMap { it.allViews }.filterIsInstance<ImageView>()
                .any { (it.drawable as? BitmapDrawable)?.bitmap != null }
        }
        // a page with no button of its own is a navigation page: its bottom bar shows the app's tabs, and a tab opens it
        waitFor("the page's tab bar") { "Goals" in texts(page.findViewById(R.id.navigation_container)) }
        click("Goals")
        assertEquals("goals", shadowOf(page).nextStartedActivity.data!!.getQueryParameter("tab"))
    }

    @Test
    fun withAdsSwitchedOffThePageShowsTheCardsAfterItsAdSlot() {
        val server = JobTestKit.returningUser(app)
        // the user switched ads off in the settings; the page lists its small ad slot first
        PrefKey.ADS_ENABLED.setBoolean(false)
        val pages = server.seed["watch"].asJsonObject["pages"].asJsonArray
        val cards = pages.first { it.asJsonObject["pageId"].asString == "endangered_animals" }.asJsonObject["cards"].asJsonArray
        cards.asList().add(0, JsonObject().apply { addProperty("cardId", "card_skinny_ad"); addProperty("order", 0); add("params", JsonObject()) })
        try {
            val page = JobTestKit.open(Uri.parse("https://app.portal.example/t?pageId=endangered_animals"))
            waitFor("the page") { "Endangered animals" in texts(page.window.decorView) }
            // scrolled down as the cards come in
            waitFor("the page's story") {
                page.findViewById<RecyclerView>(R.id.card_container).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
                "Back from the brink" in texts(page.window.decorView)
            }
        } finally {
            PrefKey.ADS_ENABLED.setBoolean(true)
        }
    }
}
