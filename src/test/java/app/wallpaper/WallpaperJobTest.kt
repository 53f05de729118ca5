/*
 * Syncs the wallpaper art and packs from the test server, then drives three consumers of that
 * data: the settings' wallpaper manager, the content provider that the lock screen reads, and the
 * lock-screen settings link. Compose screens are checked by walking their semantics tree with
 * nodes() and matching content descriptions, not through view text. The provider is read with the
 * same calls in the same order as the lock screen makes them: plugin data, version, the art list,
 * then each file. Each wait polls until the asynchronous sync, screen or provider state appears.
 */
package app.wallpaper

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di.PrefKey
import app.sync4.SyncManager
import app.wallpaper.ui.PackDetailsFragment
import com.samsung.sree.R
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.server.WallpaperManager
import com.samsung.sree.settings.SettingsActivity
import com.samsung.sree.settings.SettingsActivityDls
import com.samsung.sree.sync.SyncEndpoint
import java.io.FileInputStream
import java.util.concurrent.Executors
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import java.util.concurrent.TimeUnit

/**
 * The wallpaper packs and wallpapers that the app syncs from the server: the wallpaper manager opens the pack,
 * which shows its wallpapers, and the Dynamic Lock Screen reads them from the app's provider.
 */
@RunWith(HostRunner::class)
class WallpaperJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The Compose nodes of the screen's content, laid out as a frame would lay them out. */
    private fun nodes(view: ComposeView): List<SemanticsNode> {
        // The ComposeView's first child is its composition root; forcing a measure and layout
        // refreshes the semantics tree without waiting for a frame.
        val root = view.getChildAt(0) as ViewRootForTest
        root.measureAndLayoutForTest()
        // Flattens depth first, each parent before its children; the unmerged tree keeps a child's
        // description on its own node instead of folding it into a clickable parent.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Null when the node has no content description; otherwise its first one.
     */
    private fun SemanticsNode.description() = config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull()

    @Test
    fun theManagerOpensThePackWithItsWallpapersWhichTheLockScreenReadsFromTheProvider() {
        JobTestKit.returningUser(app)
        PrefKey.LOCKSCREEN_ENABLED.setBoolean(true)
        ShadowSettings.setCanDrawOverlays(true)
        // the app's sync and its start's asset download (MainActivity.onResume)
        SyncManager.syncEndpoints(SyncEndpoint.ARTS, SyncEndpoint.WALLPAPER_PACKS)
        val db = WallpaperManager.getDatabase().openHelper.readableDatabase
        // The argument is the rest of the query after FROM, so "wallpaperCategory" counts that
        // whole table and a WHERE clause narrows it; the one row's one column is the count.
        fun count(rows: String) = db.query("SELECT count(*) FROM $rows").use { it.moveToFirst(); it.getInt(0) }
        // Both counts must hold at once before the asset download runs on the stored rows: two
        // wallpaper art rows and one pack.
        waitFor("the wallpapers and their pack") { count("art WHERE id LIKE 'wallpaper-%'") == 2 && count("wallpaperCategory") == 1 }
        WallpaperManager.syncArtAssets()

        val link = SettingsActivity.buildUri(SettingsActivity.Screen.WALLPAPER_MANAGER, null)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().visible().get()
        // The manager and the pack's details both use this id, so each lookup is scoped to its own
        // root view.
        val packs = settings.findViewById<ComposeView>(R.id.compose_packs)
        // A child must exist first, or the cast in nodes() fails while the content is not yet set.
        waitFor("the pack") { packs.childCount > 0 && nodes(packs).any { it.description() == "Goal colours" } }
        // the pack's arrow opens its details
        nodes(packs).first { it.description() == "Wallpapers" && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the pack's details") { settings.supportFragmentManager.findFragmentById(R.id.fragment_container) is PackDetailsFragment }
        // The details fragment replaced the manager in this container, and its own view holds the
        // second compose_packs.
        val details = settings.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView().findViewById<ComposeView>(R.id.compose_packs)
        // Two wallpaper nodes, one for each synced wallpaper art row.
        waitFor("the pack's wallpapers") { nodes(details).count { it.description() == "Wallpaper" } == 2 }
        assertEquals("Goal colours", settings.supportActionBar!!.title)

        // the Dynamic Lock Screen: the settings that the plugin data names, then the wallpapers and their files
        val provider = Uri.parse("content://com.samsung.sree.wallpaper_provider")
        // The plugin data names its settings screen by a class name in this package, which must
        // resolve to the lock-screen settings activity.
        val plugin = app.contentResolver.call(provider, "get_plugin_data", null, null)!!
        assertEquals(SettingsActivityDls::class.java.name, app.packageManager.resolveActivity(
            Intent().setClassName(app.packageName, plugin.getString("settings_url")!!), 0)!!.activityInfo.name)
        // The highest version the provider reports is passed back as the art list's version
        // parameter.
        val version = app.contentResolver.call(provider, "version", null, null)!!.getInt("maxVersion")
        val art = provider.buildUpon().appendPath("art").appendQueryParameter("version", version.toString()).build()
        var wallpapers = emptyList<Pair<String, String>>()
        waitFor("the provider's wallpapers") {
            // The sequence ends at the first null, when the cursor has no next row; the list is
            // kept outside the wait so the last read is the one checked below.
            wallpapers = app.contentResolver.query(art, null, null, null, null)!!.use { c ->
                generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndex("id")) to c.getString(c.getColumnIndex("assetUrl")) else null }.toList()
            }
            wallpapers.size == 2
        }
        assertEquals(setOf("wallpaper-1", "wallpaper-2"), wallpapers.map { it.first }.toSet())
        // Any of the two serves; its asset URL is a content URI that this provider opens.
        val (id, assetUrl) = wallpapers.first()
        // the lock screen opens the file off the main thread, as a binder call
        val file = Executors.newSingleThreadExecutor().submit<ByteArray> {
            // Blocking on get() keeps the test waiting for the read, and a failure in the read
            // reaches the test as an exception.
            FileInputStream(app.contentResolver.openFileDescriptor(Uri.parse(assetUrl), "r")!!.fileDescriptor).readBytes() }.get()
        // The stored file must match, byte for byte, the test resource named after the wallpaper's
        // id.
        assertArrayEquals(javaClass.getResourceAsStream("/appserver/files/$id.png")!!.readBytes(), file)
    }

    @Test
    fun theLockScreensRefreshOfAListWithoutArgumentsIsAnsweredNo() {
        // A refresh of the art list with no arguments returns false.
        assertFalse(app.contentResolver.refresh(WallpaperContract.ART_URI, null, null))
    }

    @Test
    fun theLockscreenLinkLeftAtOnceThanksWhenTheUserIsBack() {
        JobTestKit.returningUser(app)
        PrefKey.LOCKSCREEN_PLUGIN_INSTALLED.setBoolean(true)
        val link = SettingsActivity.buildUri(SettingsActivity.Screen.LOCKSCREEN,
            SettingsActivity.settingsUri.buildUpon().appendQueryParameter("on_off", "1").build())
        // The lock-screen link carries on_off=1 inside the settings URI.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().visible()
        // the user leaves before the switch moves (500 ms after the screen opens), and comes back
        settings.pause().stop()
        // One idle second passes the switch's 500 ms delay while the screen is stopped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        settings.start().resume()
        // The thanks can be in any window, such as a dialog, so every window's text is searched.
        waitFor("the thanks") { JobTestKit.windows().any { "Thank you for turning on the lock screen." in JobTestKit.texts(it) } }
    }
}
