package com.samsung.sree.ads

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.core4.UriUtils
import app.di.PrefKey
import com.samsung.sree.R
import com.samsung.sree.ads.presentation.ui.AdWallActivity
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.samsung.sree.launch.HostRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** J14: the ad wall opens from its link (past the first run) and shows its header over the card list; with no ad to show, the ad link says so. */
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
    fun theRewardedLinkWithNoAdToShowOffersToDonateInstead() {
        val app = RuntimeEnvironment.getApplication()
        JobTestKit.returningUser(app)
        val activity = JobTestKit.open(UriUtils.buildGlobalGoalsUri("rewarded"))
        // the ad networks' stand-ins have no ad
        JobTestKit.waitFor("the no-ads state") { activity.findViewById<TextView>(R.id.title).text == app.getString(R.string.no_ads_available) }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.button_donate).visibility)
    }
}
