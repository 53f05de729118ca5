package com.samsung.sree.ads

import ads.AdsLoader
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.core4.UriUtils
import app.di.PrefKey
import app.sync4.SyncManager
import com.google.gson.JsonParser
import com.samsung.sree.R
import com.samsung.sree.ads.presentation.ui.AdLoadingActivity
import com.samsung.sree.ads.presentation.ui.AdWallActivity
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.StandIns
import com.samsung.sree.sync.SyncEndpoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.samsung.sree.launch.HostRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The ad wall opens from its link (past the first run) and shows its header over the card list; the interstitial
 * and rewarded links show an ad of the server's ad config (a watched rewarded video counts for the user), or say that
 * there is none; the Updates feed shows native ads where the config puts them, and the main screen a banner with
 * enhanced ads.
 */
@RunWith(HostRunner::class)
class AdWallJobTest {
    @Test
    fun theAdWallLinkOpensTheAdWall() {
        val app = RuntimeEnvironment.getApplication()
        StandIns.install(app)
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        val intent = Intent(Intent.ACTION_VIEW, AdWallActivity.adWallUri).setPackage(app.packageName)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(AdWallActivity::class.java.name, target)
        val activity = Robolectric.buildActivity(Class.forName(target).asSubclass(Activity::class.java), intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertFalse(activity.isFinishing)
        val message = app.getString(R.string.ad_wall_sub_title) + "\n\n" + app.getString(R.string.ad_wall_header_message)
        assertEquals(message, activity.findViewById<TextView>(R.id.big_header_subtitle).text.toString())
    }

    @Test
    fun theAdWallOpenedFromAPostShowsAnAdAsTheConfigSays() {
        adsWith(basic = """{"settings": {"adWallEntryFromPost": 1, "chargescreenMode": "sequential"}}""")
        val wall = JobTestKit.open(AdWallActivity.adWallUri.buildUpon().appendQueryParameter("ref", "post").build())
        assertEquals(AdLoadingActivity.AD_URI, JobTestKit.started(wall).data)
    }

    @Test
    fun theRewardedLinkWithNoAdToShowOffersToDonateInstead() {
        // the server's ad config has no rewarded video placement
        JobTestKit.returningUser(app).seed["adConfig"].asJsonObject["ads"].asJsonArray.asList().removeIf { it.asJsonObject["type"].asString == "rewarded" }
        adsWith()
        val activity = JobTestKit.open(UriUtils.buildGlobalGoalsUri("rewarded"))
        JobTestKit.waitFor("the no-ads state") { activity.findViewById<TextView>(R.id.title).text == app.getString(R.string.no_ads_available) }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.button_donate).visibility)
    }

    @Test
    fun theInterstitialLinkShowsAnAdAndClosesWithIt() {
        adsWith()
        adFromLink("interstitial")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRewardedVideoWatchedFromItsLinkCountsForTheUser() {
        adsWith()
        val watched = PrefKey.WATCHED_REWARDED_VIDEO_COUNT.getInt()
        adFromLink("rewarded")
        // the server's answer to the app's report of the video
        waitFor("the video counted") { PrefKey.WATCHED_REWARDED_VIDEO_COUNT.getInt() > watched }
        // the ad wall's counter shows the earnings, readable on the bar drawn beside them
        val wall = JobTestKit.open(AdWallActivity.adWallUri).window.decorView
        waitFor("the earnings") { wall.findViewById<TextView>(R.id.earnings_counter_value)?.text?.isNotEmpty() == true }
        val amount = wall.findViewById<TextView>(R.id.earnings_counter_value)
        val (x, y) = JobTestKit.at(amount)
        JobTestKit.assertReads(amount.currentTextColor, JobTestKit.drawn(wall).getPixel(x + amount.width + 2, y + amount.height / 2))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anAppLovinRewardedVideoCountsForTheUser() {
        // the rewarded placement's cascade holds AppLovin MAX alone
        JobTestKit.returningUser(app).seed["adConfig"].asJsonObject["ads"].asJsonArray.map { it.asJsonObject }
            .first { it["type"].asString == "rewarded" }["cascade"].asJsonArray.asList().removeIf { it.asJsonObject["provider"].asString == "google" }
        aRewardedVideoWatchedFromItsLinkCountsForTheUser()
    }

    @Test
    fun theUpdatesFeedShowsANativeAdWhereTheConfigPutsIt() {
        val main = adsWith(basic = """{"screens": [{"screen": ["updates"], "first": 1, "placements": [{"placement": "native", "gap": 3}]}]}""")
        waitFor("the feed's ad") { "Placeholder ad" in texts(main.window.decorView) }
    }

    @Test
    fun withEnhancedAdsTheMainScreenShowsABanner() {
        PrefKey.ENHANCED_ADS.setBoolean(true)
        try {
            adsWith()
            // a screen that resumes with the config in place asks for its banner
            val main = JobTestKit.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            waitFor("the banner") { "Ad" in texts(main.findViewById(R.id.navigation_banner)) }
        } finally {
            PrefKey.ENHANCED_ADS.setBoolean(false)
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The start (which lets ads start) on the server's ad config, with the given screens' placements. */
    private fun adsWith(basic: String? = null): Activity {
        val config = JobTestKit.returningUser(app).seed["adConfig"].asJsonObject
        basic?.let { config.add("basic", JsonParser.parseString(it)) }
        val main = JobTestKit.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        waitFor("ads started") { AdsLoader.initialized }
        val before = AdsLoader.config
        SyncManager.syncEndpoints(SyncEndpoint.AD_CONFIG)
        waitFor("the server's ad config") { AdsLoader.config !== before && AdsLoader.configLoaded }
        return main
    }

    /** Opens the ad link, whose loader shows the ad (the network's full-screen placeholder); closing it closes the loader. */
    private fun adFromLink(path: String) {
        val loader = JobTestKit.open(UriUtils.buildGlobalGoalsUri(path))
        waitFor("the ad") { "Ad" in texts(JobTestKit.windows().last()) }
        JobTestKit.find(JobTestKit.windows().last(), "Close")!!.performClick()
        waitFor("the loader closed") { loader.isFinishing }
    }
}
