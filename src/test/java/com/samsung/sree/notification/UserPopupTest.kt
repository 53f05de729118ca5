package com.samsung.sree.notification

import app.core4.AppUtils
import app.di.PrefKey
import appserver.AppServer
import com.google.gson.JsonObject
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.StandIns
import com.samsung.sree.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.fragment.app.DialogFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** In-app popups (J26): a monthly reward that the server's userPopups/ gives shows once over the launcher's screen. */
@RunWith(HostRunner::class)
class UserPopupTest {
    @Test
    fun aMonthlyRewardShowsOnceAsAPopup() {
        val app = RuntimeEnvironment.getApplication()
        val server = StandIns.install(app)
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        JobTestKit.networkUp(app)
        val uid = AppUtils.cachedText ?: ""
        server.users.getOrPut(uid) { AppServer.User(uid) }.monthlyRewards += JsonObject().apply {
            addProperty("title", "Your monthly reward"); addProperty("message", "A new wallpaper is yours")
            addProperty("rewardId", "r-1"); addProperty("rewardType", "wallpaper")
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().visible().get()
        fun popups() = main.supportFragmentManager.fragments.filter { it.tag == "MonthlyRewardDialog" }.map { it as DialogFragment }
        waitFor("the popup, shown and removed from the store") { popups().isNotEmpty() &&
            SreeDatabase.getInstance().openHelper.readableDatabase.query("SELECT count(*) FROM userPopups").use { it.moveToFirst(); it.getInt(0) } == 0 }
        assertTrue("Your monthly reward" in texts(popups().single().requireDialog().window!!.decorView))
        // the store's change after the removal shows no second popup
        repeat(10) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        assertEquals(1, popups().size)
    }
}
