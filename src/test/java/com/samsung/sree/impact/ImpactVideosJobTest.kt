package com.samsung.sree.impact

import android.net.Uri
import android.view.View
import ads.AdsLoader
import ads.model.FeedTab
import androidx.compose.ui.semantics.SemanticsActions
import com.google.gson.JsonParser
import com.samsung.sree.R
import appserver.AppServer
import com.samsung.sree.stats.domain.StatsSyncWorkManager
import app.settings.RemoteConfig
import app.sync4.SyncManager
import com.samsung.sree.sync.SyncEndpoint
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The impact videos: the tab that the server's config turns on (with everyone's stats), and the player
 * link, which shows the server's videos, one a page, the current one playing under its controls. The pager composes
 * its pages when the screen is measured, which Compose does when its root is drawn: the host draws no frame by itself,
 * and the kit's texts() draws the root under native graphics.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImpactVideosJobTest {
    @Test
    fun thePlayerLinkShowsTheServersVideos() {
        val app = RuntimeEnvironment.getApplication()
        JobTestKit.returningUser(app)
        val player = JobTestKit.open(Uri.parse("https://app.portal.example/player?startingVideo=7"))
        // the seed's video (a clip on the stand-in) on its page: its title and description over the player
        waitFor("the video's page") { texts(player.window.decorView).containsAll(listOf("Clean water", "A well for a village")) }
    }

    /** A video with subtitles: its Subtitles button opens the picker of its subtitle tracks over the player. */
    @Test
    fun theSubtitlesButtonOpensTheTrackPicker() {
        val app = RuntimeEnvironment.getApplication()
        val server = JobTestKit.returningUser(app)
        val video = server.seed["videos"].asJsonArray[0].asJsonObject
        video.add("subtitles", JsonParser.parseString("""{"url": "${video["videoUrl"].asString.replace("video-1.wav", "subtitles.srt")}"}"""))
        val player = JobTestKit.open(Uri.parse("https://app.portal.example/player"))
        waitFor("the Subtitles button") { "Subtitles" in texts(player.window.decorView) }
        JobTestKit.click("Subtitles")
        waitFor("the track picker") { JobTestKit.windows().any { "None" in texts(it) } }
    }

    /** Paging on near the list's end loads the list again; a video that the server has added since gets its page. */
    @Test
    fun aVideoThatTheServerAddsGetsItsPageWhenTheUserPagesOn() {
        val app = RuntimeEnvironment.getApplication()
        val server = JobTestKit.returningUser(app)
        val videos = server.seed["videos"].asJsonArray
        fun video(id: Int, title: String) = videos[0].asJsonObject.deepCopy().apply { addProperty("id", id); addProperty("title", title) }
        videos.add(video(8, "Trees planted"))
        val player = JobTestKit.open(Uri.parse("https://app.portal.example/player"))
        waitFor("the first video's page") { "Clean water" in texts(player.window.decorView) }
        videos.add(video(9, "School meals"))
        JobTestKit.act(SemanticsActions.PageDown)
        waitFor("the second video's page") { "Trees planted" in texts(player.window.decorView) }
        JobTestKit.act(SemanticsActions.PageDown)
        waitFor("the added video's page") { "School meals" in texts(player.window.decorView) }
    }

    @Test
    fun theImpactTabShowsItsHeaderAndEveryonesStatsWhereTheServerTurnsItOn() {
        val app = RuntimeEnvironment.getApplication()
        val server = JobTestKit.returningUser(app)
        server.seed["config"].asJsonObject.addProperty("show_impact_tab", "true")
        SyncManager.syncEndpoints(SyncEndpoint.REMOTE_CONFIG)
        waitFor("the config") { RemoteConfig.SHOW_IMPACT_TAB.getBoolean() }
        // the bottom bar's Impact item (in place of the gifts store's) opens the tab: its header
        val main = JobTestKit.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        waitFor("the Impact item") { "Impact" in texts(main.window.decorView) }
        JobTestKit.click("Impact")
        waitFor("the impact tab") { "See what donations have made possible." in texts(main.window.decorView) }
        // Everyone's donations, as the stats worker syncs them, show in the tab's stats carousel
        server.donations += AppServer.Donation("someone else", "direct", 5, 200, "USD", "DE", 1_700_000_000_000)
        JobTestKit.runWork(app, StatsSyncWorkManager::class.java)
        waitFor("the stats") { texts(main.window.decorView).containsAll(listOf("Donations", "One-time donations")) }
    }

    /** The ad placements that the server's ad config gives the player stand between its videos, one a page. */
    @Test
    fun theServersAdConfigPutsAnAdPageAfterTheFirstVideo() {
        val app = RuntimeEnvironment.getApplication()
        val server = JobTestKit.returningUser(app)
        // the player's placement ("exoplayer"): an ad page after the first video, then one every third
        val ads = server.seed["adConfig"].asJsonObject
        ads["ads"].asJsonArray.add(JsonParser.parseString("""{"type": "native", "placement": "exoplayer", "cascade": [{"provider": "google", "unitId": "native-2"}]}"""))
        ads.add("basic", JsonParser.parseString("""{"screens": [{"screen": ["player"], "first": 1, "placements": [{"placement": "exoplayer", "gap": 3}]}]}"""))
        JobTestKit.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) // its start lets ads start
        waitFor("ads started") { AdsLoader.initialized }
        SyncManager.syncEndpoints(SyncEndpoint.AD_CONFIG)
        waitFor("the ad config") { AdsLoader.config.basicConfig.screensConfig[FeedTab.PLAYER] != null }
        val player = JobTestKit.open(Uri.parse("https://app.portal.example/player"))
        waitFor("the video's page") { "Clean water" in texts(player.window.decorView) }
        assertNull(player.findViewById<View>(R.id.logo))
        JobTestKit.act(SemanticsActions.PageDown)
        // the ad's card: loading (the spinning logo), the network's ad, or with no ad, as the networks' stand-ins answer
        waitFor("the ad page") { player.findViewById<View>(R.id.logo) != null || listOf("Placeholder ad", "Donate").any { JobTestKit.find(player.window.decorView, it) != null } }
    }
}
