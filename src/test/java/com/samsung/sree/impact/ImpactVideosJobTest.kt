package com.samsung.sree.impact

import android.net.Uri
import appserver.AppServer
import com.samsung.sree.stats.domain.StatsSyncWorkManager
import app.settings.RemoteConfig
import app.sync4.SyncManager
import com.samsung.sree.sync.SyncEndpoint
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The impact videos (J23): the tab that the server's config turns on (with everyone's stats, J25), and the player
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
        // J25: everyone's donations, as the stats worker syncs them, show in the tab's stats carousel
        server.donations += AppServer.Donation("someone else", "direct", 5, 200, "USD", "DE", 1_700_000_000_000)
        JobTestKit.runWork(app, StatsSyncWorkManager::class.java)
        waitFor("the stats") { texts(main.window.decorView).containsAll(listOf("Donations", "One-time donations")) }
    }
}
