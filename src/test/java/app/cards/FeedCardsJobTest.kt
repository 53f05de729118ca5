package app.cards

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.di.PrefKey
import com.samsung.sree.sync.SyncEndpoint
import app.sync4.SyncManager
import com.google.gson.JsonObject
import com.samsung.sree.R
import com.samsung.sree.SreeApplication
import com.samsung.sree.cards.CardFilterInfo
import com.samsung.sree.cards.CardPostImpact
import com.samsung.sree.cards.CardPostVideo
import com.samsung.sree.impact.presentation.ImpactVideosActivity
import com.samsung.sree.donations.presentation.ui.DonationActivity
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.find
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.StandIns
import com.samsung.sree.ui.GoalDetailsActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The cards of the Updates tab act when the user taps them: a post's button opens its link in the app; a video
 * post's card opens its video in the app's player; an impact post's card opens its goal's page, and its share button
 * offers the card's image with the goal's text to the apps that share.
 */
@RunWith(HostRunner::class)
class FeedCardsJobTest {
    private val app get() = RuntimeEnvironment.getApplication() as SreeApplication

    /** The Updates tab, as the launcher opens it, once the server's post shows its title. */
    private fun updates(post: JsonObject.(seed: JsonObject) -> Unit): FragmentActivity {
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        val seed = StandIns.install(app).seed
        val posts = seed["posts"].asJsonArray
        val added = posts[0].asJsonObject.deepCopy().apply { addProperty("id", "post-card"); addProperty("order", 0); post(seed) }
        posts.add(added)
        val main = JobTestKit.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as FragmentActivity
        // a card's button drops a click within a second of the one before; the card is then taken as the feed stands
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor("the post's card") { added["title"].asString in texts(main.window.decorView) }
        return main
    }

    /** The view of the class under [view], or null. */
    private fun find(view: View, type: Class<out View>): View? = if (type.isInstance(view)) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    @Test
    fun aPostsButtonOpensItsLinkInTheAppMarkedAsFromAPost() {
        val main = updates {
            addProperty("title", "Give to Goal 1"); addProperty("action", "Give now")
            addProperty("actionUrl", "https://app.portal.example/donate?goal=1")
        }
        find(main.window.decorView, "Give now")!!.performClick()
        val link = shadowOf(app).nextStartedActivity
        assertEquals("https://app.portal.example/donate?goal=1&ref=post", link.dataString)
        assertEquals(DonationActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
    }

    @Test
    fun aPostsButtonOpensALinkThatHasItsRefAsItIs() {
        val main = updates {
            addProperty("title", "Give to Goal 1"); addProperty("action", "Give now")
            addProperty("actionUrl", "https://app.portal.example/donate?goal=1&ref=mail")
        }
        find(main.window.decorView, "Give now")!!.performClick()
        assertEquals("https://app.portal.example/donate?goal=1&ref=mail", shadowOf(app).nextStartedActivity?.dataString)
    }

    @Test
    fun aGoalsFilterShowsTheGoalsCardOverItsPostsOnly() {
        val main = updates { addProperty("title", "Hunger news") }
        // the goals row takes no tap while it plays its opening animation (3 s)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        var tile: View = find(main.window.decorView, "Hunger")!!
        while (!tile.hasOnClickListeners()) tile = tile.parent as View
        tile.performClick()
        // the filter card (its content a composable) names the goal; the goal's posts stay, the others go
        waitFor("the filtered feed") { "End poverty in all its forms everywhere." !in texts(main.window.decorView) }
        val card = find(main.window.decorView, CardFilterInfo::class.java)!!
        assertTrue("Goal 2" in texts(card) && "End hunger and achieve food security." in texts(main.window.decorView))
    }

    @Test
    fun aVideoPostsCardOpensItsVideoInThePlayer() {
        val main = updates {
            addProperty("type", "VIDEO"); addProperty("title", "A well for a village")
            addProperty("actionUrl", "https://app.portal.example/player?startingVideo=7")
            add("actionUrl2", it["videos"].asJsonArray[0].asJsonObject["videoUrl"])
        }
        find(main.window.decorView, CardPostVideo::class.java)!!.performClick()
        val player = JobTestKit.open(shadowOf(app).nextStartedActivity)
        assertEquals(ImpactVideosActivity::class.java, player.javaClass)
        waitFor("the video's page") { "Clean water" in texts(player.window.decorView) }
    }

    @Test
    fun anImpactPostsCardWithoutALinkOpensItsGoalsPage() {
        val main = updates { addProperty("type", "IMPACT"); addProperty("title", "Wells dug this year") }
        (find(main.window.decorView, CardPostImpact::class.java) as CardPostImpact).layout.performClick()
        val page = JobTestKit.open(shadowOf(app).nextStartedActivity)
        assertEquals(GoalDetailsActivity::class.java, page.javaClass)
        assertEquals("1", page.intent.data!!.getQueryParameter("goal"))
    }

    @Test
    fun anImpactPostsShareButtonOffersItsImageWithItsGoalsText() {
        val main = updates { addProperty("type", "IMPACT"); addProperty("title", "Wells dug this year") }
        (find(main.window.decorView, CardPostImpact::class.java) as CardPostImpact).share.performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("content://com.samsung.sree.share_file/impact_post/post-card", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString())
        assertEquals(app.resources.getStringArray(R.array.share_text_goal)[0], send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun postsThatTheServerTakesAllAwayLeaveTheFeed() {
        lateinit var seed: JsonObject
        val main = updates { seed = it; addProperty("title", "Gone soon") }
        // the server takes away every post of the Updates tab; the app's next posts sync stores that
        seed["posts"].asJsonArray.asList().removeIf { "UPDATES" in it.asJsonObject["screens"].toString() }
        SyncManager.syncNow(SyncEndpoint.POSTS)
        waitFor("the post gone from the feed") { "Gone soon" !in texts(main.window.decorView) }
    }
}
