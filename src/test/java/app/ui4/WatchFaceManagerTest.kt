package app.ui4

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.settings.RemoteConfig
import app.sync4.SyncManager
import com.samsung.sree.sync.SyncEndpoint
import com.google.android.gms.wearable.PairedWatches
import com.samsung.sree.app.db.AppRepository
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.settings.SettingsActivity
import com.samsung.sree.ui.WatchTutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import o6.WatchFaceManager
import samsungaccount.SamsungAccountStandIn

/** The phone's watch-face manager, opened as the settings link opens it, and a pack's details. */
@RunWith(HostRunner::class)
class WatchFaceManagerTest {
    @Test
    fun theManagerShowsTheWatchStateTheHelpLinkAndTheStoreButton() {
        val app = RuntimeEnvironment.getApplication()
        val server = JobTestKit.returningUser(app)
        server.seed["watch"].asJsonObject["faces"].asJsonArray[0].asJsonObject.addProperty("owned", true) // the account got the Forest face
        val link = SettingsActivity.buildUri(SettingsActivity.Screen.WATCHFACE_MANAGER, null)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().visible().get()
        // no watch answers here: the connection row says so, beside the help link, and the store button follows the packs
        // (the screen sets its content 200 ms after the view is made, and its rows as their flows answer)
        JobTestKit.waitFor("the manager's rows") {
            texts(activity.window.decorView).containsAll(listOf("No watch paired", "How to use >>", "More watch faces »"))
        }
        // the help link opens the watch-face tutorial, whose video is the one that the server's config names
        SyncManager.syncEndpoints(SyncEndpoint.REMOTE_CONFIG)
        JobTestKit.waitFor("the server's config") { "/files/" in RemoteConfig.WATCH_FACE_TUTORIAL_LINK.string }
        JobTestKit.click("How to use >>")
        val tutorial = JobTestKit.open(shadowOf(app).nextStartedActivity)
        assertEquals(WatchTutorialActivity::class.java, tutorial.javaClass)
        assertFalse(tutorial.isFinishing)
        // the server's pack (synced as the app's start syncs it), its header's arrow tapped, opens the pack's details (their content a composable), which list its faces
        SyncManager.syncEndpoints(SyncEndpoint.WATCH_FACES_PACKS)
        JobTestKit.waitFor("the pack") { "Forest face" in texts(activity.window.decorView) }
        JobTestKit.click("Wallpapers", described = true) // the pack header's arrow, as the first commit describes it
        JobTestKit.waitFor("the pack's details") {
            (activity as FragmentActivity).supportFragmentManager.fragments.any { it is WatchFaceDetailsFragment && it.view?.let { v -> "Forest face" in texts(v) } == true }
        }
    }

    @Test
    fun aPairedWatchAnswersTheManagerAndAFaceChosenAsksForTheWatchAppsUpdate() {
        val app = RuntimeEnvironment.getApplication()
        val server = JobTestKit.returningUser(app)
        server.seed["watch"].asJsonObject["faces"].asJsonArray[0].asJsonObject.addProperty("owned", true) // the account got the Forest face
        // a watch paired through the data layer that runs the app's watch side, its account signed in
        q5.AppStartup.instance.init(app)
        SamsungAccountStandIn.signIn("said-1", "user@example.com", "US")
        q5.SamsungAccountManager.instance.onSignIn()
        PairedWatches.pair(app, "Galaxy Watch")
        val link = SettingsActivity.buildUri(SettingsActivity.Screen.WATCHFACE_MANAGER, null)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().visible().get()
        SyncManager.syncEndpoints(SyncEndpoint.WATCH_FACES_PACKS)
        fun shown() = texts(activity.window.decorView)
        // the watch's listener answers: the row names it; the phone's first sight of it syncs the watch's own faces
        JobTestKit.waitFor("the watch and the pack") { "Connected to Galaxy Watch" in shown() && "Forest face" in shown() }
        JobTestKit.waitFor("the watch's faces") { AppRepository.getInstance().ownedWatchFaces().any { it.id == "wf-1" } }
        // the watch app reports no version (it answers no /getAppVersion): a face chosen asks for its update, sends nothing
        val update = "Update the app on your watch"
        JobTestKit.click("Forest face")
        JobTestKit.waitFor("the snackbar") { shown().count { it == update } == 2 }
        assertEquals("", WatchFaceManager.instance.getSelectedWatchFace())
        // the update link sends the app's store page to the paired watch (through the phone's Wear OS app)
        JobTestKit.click(update)
        JobTestKit.waitFor("the remote intent") {
            shadowOf(app).broadcastIntents.any { it.getStringExtra("com.google.android.wearable.intent.extra.NODE_ID") == "node-1" }
        }
    }
}
