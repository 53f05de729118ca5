/*
 * Wraps an AppWidgetSession so the coroutine session machinery drives an ordinary app widget
 * session. Composition, tree processing, events, lambdas, option changes and update requests are
 * all forwarded to it. The event session handed out is the wrapped one. updatedAtLeastOnce records
 * whether any tree not marked as ignored has been processed.
 */
package androidx.glance.appwidget.multiprocess

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.glance.EmittableWithChildren
import androidx.glance.GlanceComposable
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.AppWidgetSession
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.shouldIgnoreResult
import androidx.glance.appwidget.toSessionKey
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.session.Session
import java.util.concurrent.atomic.AtomicBoolean

@StabilityInferred(parameters = 0)
class MultiProcessSession internal constructor(
    key: AppWidgetId,
    val widget: GlanceAppWidget,
    val options: Bundle? = null,
) : CoroutineSession(key.toSessionKey()) {
    /**
     * Built from the same key, widget and options as this session; every override and helper below
     * delegates to it.
     */
    private val session = AppWidgetSession(widget, key, options)

    // Set once a tree that is not marked as ignored has been processed.
    internal val updatedAtLeastOnce = AtomicBoolean(false)

    override fun getEventSession(): Session {
        return session
    }

    override suspend fun processEmittableTree(context: Context, root: EmittableWithChildren): Boolean {
        GlanceLog.i(TAG, "processEmittableTree-$key")
        // The flag is set before delegating, so it becomes true even when the wrapped processing
        // then fails or returns false.
        if (!root.shouldIgnoreResult()) { updatedAtLeastOnce.set(true) }
        return session.processEmittableTree(context, root)
    }

    override suspend fun processEvent(context: Context, event: Any) {
        GlanceLog.i(TAG, "processEvent-$key-$event")
        session.processEvent(context, event)
    }

    override fun provideGlance(context: Context): @Composable @GlanceComposable () -> Unit {
        return session.provideGlance(context)
    }

    /**
     * Here key is the action key and shadows the session key used in the other log lines.
     */
    suspend fun runLambda(key: String) {
        GlanceLog.d(TAG, "runLambda")
        session.runLambda(key)
    }

    suspend fun updateAppWidgetOptions(newOptions: Bundle) {
        GlanceLog.i(TAG, "updateAppWidgetOptions-$key")
        session.updateAppWidgetOptions(newOptions)
    }

    suspend fun updateGlance() {
        GlanceLog.i(TAG, "updateGlance-$key")
        session.updateGlance()
    }

    /**
     * Suspends until the wrapped session reports it is ready.
     */
    suspend fun waitForReady() {
        session.waitForReady()
    }

    companion object {
        private const val TAG: String = "GWT:MultiProcessSession"
    }
}
