/*
 * For each link kind, the test builds the link with UriUtils.buildUri and buildViewIntent. It
 * checks that the package manager resolves the link to the expected activity, then launches that
 * activity with the same intent. StandIns are installed and the first-run flag is set first.
 */
package app.core4

import android.app.Activity
import app.di.PrefKey
import com.samsung.sree.ads.presentation.ui.AdLoadingActivity
import com.samsung.sree.impact.presentation.ImpactVideosActivity
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.StandIns
import com.samsung.sree.leaderboard.presentation.ui.LeaderboardActivity
import com.samsung.sree.ui.HowToUseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The app's links (UriUtils.buildUri, pinned to the package by buildViewIntent) open their screens through the
 * manifest's filters: the kinds that no job test opens by its link.
 */
@RunWith(HostRunner::class)
class DeepLinksTest {
    @Test
    fun eachLinkKindOpensItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        StandIns.install(app)
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        // Three kinds (ad, interstitial and rewarded) share AdLoadingActivity, so each kind's
        // resolution is checked on its own.
        val screens = mapOf(
            "leaderboard" to LeaderboardActivity::class.java,
            "player" to ImpactVideosActivity::class.java, "how_to_use" to HowToUseActivity::class.java,
            "ad" to AdLoadingActivity::class.java, "interstitial" to AdLoadingActivity::class.java,
            "rewarded" to AdLoadingActivity::class.java,
        )
        for ((kind, screen) in screens) {
            val intent = UriUtils.buildViewIntent(UriUtils.buildUri(kind))
            // This is null when no filter matches. The assertEquals after it then fails and names
            // the kind, before Class.forName is reached.
            val target = app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            assertEquals(kind, screen.name, target)
            // setup takes the activity through create, start and resume, so a screen that fails
            // while opening fails here.
            val opened = Robolectric.buildActivity(Class.forName(target).asSubclass(Activity::class.java), intent).setup().get()
            assertEquals(kind, screen, opened.javaClass)
        }
    }
}
