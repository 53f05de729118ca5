/*
 * Renders a Glance app widget once, with a time limit, and tears everything down as soon as the
 * first emittable tree is accepted. A session, recomposer and composition are built inside one
 * coroutine scope. One child coroutine runs recomposition, and another watches the recomposer
 * state: at each Idle it hands a copy of the tree to processEmittableTree. The first true result
 * sets isUiReady, which releases the waiting caller into clearResource.
 */
package androidx.glance.appwidget.util

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composition
import androidx.compose.runtime.Recomposer
import androidx.glance.Applier
import androidx.glance.EmittableWithChildren
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.AppWidgetSession
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.session.InteractiveFrameClock
import androidx.glance.session.globalSnapshotMonitor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

private const val TAG = "GWT:OneTimeUpdate"
/**
 * Timeout in milliseconds for withTimeout, so the whole render is capped at two seconds.
 */
private const val TIME_OUT = 2000L

suspend fun GlanceAppWidget.updateForOneTime(
    context: Context,
    glanceId: AppWidgetId,
    options: Bundle
) {
    coroutineScope {
        GlanceLog.i(TAG, "Update AppWidget-$glanceId for one time")
        val frameClock = InteractiveFrameClock(this)
        val snapshotMonitor = launch { globalSnapshotMonitor() }
        val session = AppWidgetSession(this@updateForOneTime, glanceId, options)
        val root = session.createRootEmittable()
        val isUiReady = MutableStateFlow(false)
        // The recomposer takes the scope's context, so cancelling that scope at the end of cleanup
        // also cancels the recomposer.
        val recomposer = Recomposer(coroutineContext)
        val composition = Composition(Applier(root), recomposer)

        withTimeout(TIME_OUT) {
            try {
                // The frame clock goes into the context because runRecomposeAndApplyChanges needs
                // a frame clock to schedule recomposition.
                launch(frameClock) {
                    composition.setContent { session.provideGlance(context) }
                    recomposer.runRecomposeAndApplyChanges()
                }

                launch {
                    // Baseline for detecting whether any recomposition happened between two Idle
                    // states.
                    var lastRecomposeCount = recomposer.changeCount
                    recomposer.currentState.collect { state: Recomposer.State ->
                        when (state) {
                            Recomposer.State.ShutDown -> {
                                cancel()
                                return@collect
                            }

                            Recomposer.State.Idle -> {
                                // Processing runs if anything changed since the last Idle, or if
                                // the UI has not yet been accepted. For example, on the first Idle
                                // with changeCount 0 and baseline 0, it still runs because
                                // isUiReady is false.
                                if (recomposer.changeCount > lastRecomposeCount || !isUiReady.value) {
                                    // A copy is processed so that later recompositions do not
                                    // change the tree while it is being handled.
                                    val sessionState = root.copy().let {
                                        session.processEmittableTree(context, it as EmittableWithChildren)
                                    }
                                    GlanceLog.i(TAG, "Session is processed / $sessionState")
                                    if (!isUiReady.value && sessionState) {
                                        isUiReady.emit(true)
                                    }
                                }
                                lastRecomposeCount = recomposer.changeCount
                            }

                            else -> Unit
                        }
                    }
                }

                GlanceLog.i(TAG, "Waiting for widget ui...")
                // Suspends until the flow first holds true.
                isUiReady.first { GlanceLog.i(TAG, "get uiready $it"); it }
                GlanceLog.i(TAG, "Widget ui is generated")

                clearResource(
                    composition,
                    frameClock,
                    snapshotMonitor,
                    recomposer,
                    this@coroutineScope,
                    glanceId
                )
            } catch (e: Exception) {
                clearResource(
                    composition,
                    frameClock,
                    snapshotMonitor,
                    recomposer,
                    this@coroutineScope,
                    glanceId
                )
            }
        }
    }
}

/**
 * Releases resources in order: it disposes the composition, stops the clock and the snapshot
 * monitor, closes the recomposer and waits for it to finish, then cancels the scope so that the
 * state watcher, which otherwise keeps collecting, ends too.
 */
private suspend fun clearResource(
    composition: Composition,
    frameClock: InteractiveFrameClock,
    snapshotMonitor: Job,
    recomposer: Recomposer,
    scope: CoroutineScope,
    glanceId: AppWidgetId,
) {
    composition.dispose()
    frameClock.stopInteractive()
    snapshotMonitor.cancel()
    recomposer.close()
    recomposer.join()
    scope.coroutineContext.cancel(
        CancellationException("Clear $glanceId resource")
    )
}
