package com.samsung.sree.appwidget.domain.receivers

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.impl.WorkManagerImpl
import app.art2.ArtModel
import app.core4.AppUtils
import app.widget.CycleDirection
import app.widget.WidgetArtManager
import com.samsung.sree.ui.GoalDetailsActivity
import com.samsung.sree.SreeApplication
import com.samsung.sree.appwidget.presentation.BaseNextArtAction
import com.samsung.sree.appwidget.presentation.ui.LargeWidgetNextArtAction
import com.samsung.sree.launch.JobTestKit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject
import com.samsung.sree.launch.HostRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The home-screen and cover-screen widgets as the launcher runs them: a placed widget's update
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

    /** Places a widget of this receiver under this id at this size, sends its update and returns what its views show once [expected] is among it. */
    private fun placeAndUpdate(id: Int, receiver: Class<*>, widthDp: Int, heightDp: Int, expected: String): List<String> {
        val widgets = AppWidgetManager.getInstance(app)
        val provider = ComponentName(app, receiver)
        shadowOf(widgets).addBoundWidget(id, AppWidgetProviderInfo().apply { this.provider = provider })
        widgets.updateAppWidgetOptions(id, Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, widthDp); putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, widthDp)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, heightDp); putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, heightDp)
        })
        // the launcher sends the update to the placed widget's provider alone; Robolectric hands it to every receiver
        // whose filter matches, so the other widgets' receivers step aside
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
            .filter { it is GlanceAppWidgetReceiver && it.javaClass != receiver }.forEach(app::unregisterReceiver)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        return shownOnceDrawn(id) { expected in it }
    }

    /** What the placed widget shows once [drawn] holds: it draws in a WorkManager session on other threads, whose timers the main looper's clock moves. */
    private fun shownOnceDrawn(id: Int, drawn: (List<String>) -> Boolean): List<String> {
        var views = emptyList<String>()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            views = shown(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)?.let(::laidOut))
            if (drawn(views)) break
            Thread.sleep(50)
        }
        return views
    }

    /** The widget's views as the launcher lays them out: a list lays out its items then. */
    private fun laidOut(v: View): View = v.apply {
        measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 600, 3000)
    }

    /**
     * Taps what shows [text] on the placed widget and returns the link that the app opened: a tap on a list's item goes
     * through Glance's trampoline activity first.
     */
    private fun tap(id: Int, text: String): Intent {
        val root = laidOut(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id))
        generateSequence(JobTestKit.find(root, text)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val next = shadowOf(app).nextStartedActivity
            if (next?.action == Intent.ACTION_VIEW) return next
            if (next != null) Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup()
            Thread.sleep(50)
        }
        throw AssertionError("no link opened by tapping $text")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun homeScreenWidgetShowsTheArtsGoalAndRefresh() {
        val art = arts.first()
        val shown = placeAndUpdate(7, SmallHomeScreenWidget::class.java, 300, 200, "Goal ${art.goalNo}")
        assertTrue(shown.toString(), "Goal ${art.goalNo}" in shown)
        assertTrue(shown.toString(), "Refresh, Button" in shown)
        // the art's text, drawn as the widget's picture, describes it
        assertTrue(shown.toString(), art.data in shown)
        // the goal button's label reads on the button, drawn over the goal's colour
        val root = laidOut(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(7)) as ViewGroup
        val label = JobTestKit.find(root, "Goal ${art.goalNo}") as TextView
        val at = Rect().also { root.offsetDescendantRectToMyCoords(label, it) }
        JobTestKit.assertReads(label.currentTextColor, JobTestKit.drawn(root).getPixel(at.left, at.top), label.text)
    }

    @Test
    fun nextArtActionShowsTheNextArt() {
        val (first, second) = arts
        placeAndUpdate(8, SmallHomeScreenWidget::class.java, 300, 200, "Goal ${first.goalNo}")
        // what Glance's action receiver runs for the widget's next-art click (strategy 0: next); a placed widget stores
        // no art id, so its first click stores the first art and the second moves on
        runBlocking {
            repeat(2) { LargeWidgetNextArtAction().onAction(app, GlanceAppWidgetManager(app).getGlanceIdBy(8), actionParametersOf(BaseNextArtAction.strategyKey to 0)) }
        }
        val shown = shownOnceDrawn(8) { "Goal ${second.goalNo}" in it }
        assertTrue(shown.toString(), "Goal ${second.goalNo}" in shown && second.data in shown)
    }

    @Test
    fun coverScreenWidgetShowsTheArtsGoalWhoseTitleOpensIt() {
        val art = arts.first()
        val shown = placeAndUpdate(9, SmallCoverScreenWidget::class.java, 200, 120, "Goal ${art.goalNo}")
        assertTrue(shown.toString(), "Goal ${art.goalNo}" in shown && art.data in shown)
        assertEquals(GoalDetailsActivity.buildUri(art.goalNo!!, true), tap(9, "Goal ${art.goalNo}").data)
    }

    @Test
    fun scrollableCoverWidgetsViewArtOpensTheArtsLink() {
        val art = arts.first()
        placeAndUpdate(10, CoverScreenWidget::class.java, 300, 500, "Goal ${art.goalNo}")
        // the art's link (one of its actions, picked at random), which names the art's goal
        assertEquals(art.goalNo.toString(), tap(10, "View art").data!!.getQueryParameter("goal_info"))
    }

    @Test
    fun miniCoverWidgetShowsTheArtsGoalAndRefresh() {
        val goal = app.getString(AppUtils.goalTitleRes(arts.first().goalNo!!))
        val shown = placeAndUpdate(10, MiniCoverScreenWidget::class.java, 120, 120, goal)
        assertTrue(shown.toString(), "Refresh" in shown)
    }

    @Test
    fun nextArtWrapsAroundTheArts() = runBlocking {
        val list = arts
        assertEquals(list.first(), manager.getAdjacentArt(list.last().id, CycleDirection.NEXT))
        assertEquals(list.last(), manager.getAdjacentArt(list.first().id, CycleDirection.PREVIOUS))
    }
}
