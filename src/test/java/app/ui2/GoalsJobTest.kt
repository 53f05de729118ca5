package app.ui2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.di.PrefKey
import com.samsung.sree.R
import com.samsung.sree.SreeApplication
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.StandIns
import com.samsung.sree.ui.GoalDetailsActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J04: the goals tab opens a goal's details, with the server's posts for that goal. */
@RunWith(HostRunner::class)
class GoalsJobTest {
    private val app get() = RuntimeEnvironment.getApplication() as SreeApplication

    // a link as the system hands it: resolved through the manifest
    private fun open(intent: Intent): Activity {
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        intent.setClassName(info.packageName, info.name)
        return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity::class.java), intent).setup().get()
    }

    @Test
    fun aGoalTileOpensTheGoalsDetails() {
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        StandIns.install(app)
        val main = open(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.portal.example/main?tab=goals")))
        waitFor("the goals tab") { main.findViewById<android.view.View>(R.id.goals_2) != null }
        main.findViewById<android.view.View>(R.id.goals_2).performClick()
        val details = open(shadowOf(main).nextStartedActivity)
        // the goal's post among its cards (the server's posts for GOAL_DETAILS), shown where the list scrolls to it
        details as GoalDetailsActivity
        waitFor("the goal's post") {
            val at = details.viewModel.cards.value.orEmpty().indexOfFirst { it!!.id == "post-2" }
            if (at >= 0) details.cardContainer.scrollToPosition(at)
            "End hunger and achieve food security." in texts(details.window.decorView)
        }
    }
}
