package com.samsung.sree.appwidget.domain.receivers

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.impl.WorkManagerImpl
import app.art2.ArtModel
import app.widget.CycleDirection
import app.widget.WidgetArtManager
import com.samsung.sree.SreeApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject
import com.samsung.sree.launch.HostRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The home-screen (J18) and cover-screen (J19) widgets as the launcher runs them: a placed widget's update
 * broadcast reaches its receiver from the manifest, which draws the art that the app's widget arts hold.
 */
@RunWith(HostRunner::class)
class AppWidgetsTest {
    private val app get() = RuntimeEnvironment.getApplication() as SreeApplication
    private val manager get() = app.updateScheduler as WidgetArtManager

    /** The bundled widget arts, once the start's widget refresh job (on another thread) has loaded all of them. */
    private val arts: List<ArtModel> get() {
        val count = JSONObject(app.assets.open("widget_arts.json").reader().readText()).getJSONArray("arts").length()
        for (i in 0 until 100) if (manager.arts.size == count) break else Thread.sleep(50)
        return runBlocking { manager.fetchArtsWithTimeout() }
    }

    /** WorkManager keeps its instance in statics, which outlive each test's application in Robolectric's sandbox. */
    @Before
    fun freshWorkManager() = listOf("sDelegatedInstance", "sDefaultInstance").forEach {
        WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }

    /** What a view shows: its texts and content descriptions. */
    private fun shown(v: View?): List<String> = if (v == null) emptyList() else
        listOfNotNull((v as? TextView)?.text?.toString(), v.contentDescription?.toString()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { shown(v.getChildAt(it)) } else emptyList())

    /** Places a widget of this receiver at this size, sends its update and returns what its views show once [expected] is among it. */
    private fun placeAndUpdate(receiver: Class<*>, widthDp: Int, heightDp: Int, expected: String): List<String> {
        val widgets = AppWidgetManager.getInstance(app)
        val provider = ComponentName(app, receiver)
        shadowOf(widgets).addBoundWidget(7, AppWidgetProviderInfo().apply { this.provider = provider })
        widgets.updateAppWidgetOptions(7, Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, widthDp); putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, widthDp)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, heightDp); putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, heightDp)
        })
        // the launcher sends the update to the placed widget's provider alone; Robolectric hands it to every receiver
        // whose filter matches, so the other widgets' receivers step aside
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
            .filter { it is GlanceAppWidgetReceiver && it.javaClass != receiver }.forEach(app::unregisterReceiver)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
        // the update draws in a WorkManager session on other threads; the main looper's clock moves its timers
        var views = emptyList<String>()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            views = shown(shadowOf(widgets).getViewFor(7))
            if (expected in views) break
            Thread.sleep(50)
        }
        return views
    }

    @Test
    fun homeScreenWidgetShowsTheArtsGoalAndRefresh() {
        val art = arts.first()
        val shown = placeAndUpdate(SmallHomeScreenWidget::class.java, 300, 200, "Goal ${art.goalNo}")
        assertTrue(shown.toString(), "Goal ${art.goalNo}" in shown)
        assertTrue(shown.toString(), "Refresh, Button" in shown)
    }

    @Test
    fun coverScreenWidgetShowsTheArtsGoal() {
        val art = arts.first()
        val shown = placeAndUpdate(SmallCoverScreenWidget::class.java, 200, 120, "Goal ${art.goalNo}")
        assertTrue(shown.toString(), "Goal ${art.goalNo}" in shown)
    }

    @Test
    fun nextArtWrapsAroundTheArts() = runBlocking {
        val list = arts
        assertEquals(list.first(), manager.getAdjacentArt(list.last().id, CycleDirection.NEXT))
        assertEquals(list.last(), manager.getAdjacentArt(list.first().id, CycleDirection.PREVIOUS))
    }
}
