/*
 * Runs a Glance composition for an app widget inside one coroutine scope and then hands control to
 * an event session until the scope ends. runComposition builds a frame clock, recomposer and
 * composition, launches the composition, and watches the recomposer so that each idle state passes
 * a copy of the emitted tree to processEmittableTree. After the timer returns, it waits for the
 * first successful render, then receives events from eventSession. Both normal completion and
 * failure go through clear, which calls onClosed and tears everything down. A CancelCoroutine
 * event cancels the calling coroutine with a marker message that the failure handler recognizes.
 */
package androidx.glance.appwidget.multiprocess

import android.content.Context
import androidx.compose.runtime.Composition
import androidx.compose.runtime.Recomposer
import androidx.glance.Applier
import androidx.glance.EmittableWithChildren
import androidx.glance.appwidget.RemoteViewsRoot
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.session.InteractiveFrameClock
import androidx.glance.session.Session
import androidx.glance.session.globalSnapshotMonitor
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

abstract class CoroutineSession(
    key: String
) : Session(key) {
    /**
     * Read through isRunning and written only through setRunning; onClosed resets it to false.
     */
    private val _isRunning = AtomicReference(false)

    internal val isRunning: Boolean
        get() = _isRunning.get()

    abstract val eventSession: Session

    override fun createRootEmittable(): RemoteViewsRoot {
        // Each runComposition call creates a fresh root of this kind, with maxDepth passed as 50.
        return RemoteViewsRoot(maxDepth = 50)
    }

    override fun onClosed() {
        super.onClosed()
        setRunning(false)
        GlanceLog.d(TAG, "onClosed / $this")
    }

    override suspend fun processEvent(context: Context, event: Any?) {
        when (event) {
            is CancelCoroutine -> {
                // Cancels the coroutine that is calling processEvent. Every other event is
                // ignored.
                cancelCoroutine()
            }

            else -> {}
        }
    }

    /**
     * Set the [isRunning] state to [value].
     */
    internal fun setRunning(value: Boolean) {
        val compareTo = !value
        // Keeps trying to swap from !value to value, and stops once the swap succeeds or the flag
        // already holds value. For example, setRunning(false) on a false flag fails the swap,
        // reads false rather than true, and exits at once.
        while (!_isRunning.compareAndSet(compareTo, value) && _isRunning.get() == compareTo) {
        }
    }

    /**
     * Runs the composition and then keeps receiving events from [eventSession].
     *
     * @param context the context used to create the views.
     * @param timer Time passing lambda(this lambda may be shutdown forcibly)
     * @return the result of the composition. Success means the session has been
     * finished normally.
     */
    suspend fun runComposition(
        context: Context,
        timer: suspend () -> Unit = {},
    ): Result<Unit> {
        return coroutineScope {
            GlanceLog.i(TAG, "runComposition $key widget / ${this@CoroutineSession}")

            // Bound to this scope; events switch it to interactive mode, and clear stops that
            // mode.
            val frameClock = InteractiveFrameClock(this)
            val thisSession = this@CoroutineSession
            val snapshotMonitor = launch { snapshotMonitor() }

            val emittableRoot = createRootEmittable()

            // Becomes true after the first successful render. runComposition waits for it before
            // receiving events, and once it is true, idle states with no new changes are skipped.
            val pauseCompositionFlow = MutableStateFlow(false)
            // Takes the scope's context, so cancelling the scope also stops recomposition.
            val recomposer = Recomposer(coroutineContext)
            val composition = Composition(Applier(emittableRoot), recomposer)

            runCatching {
                launch(frameClock) {
                    try {
                        // Only IllegalArgumentException is logged here; any other exception
                        // propagates out of this child.
                        composition.setContent(provideGlance(context))
                        recomposer.runRecomposeAndApplyChanges()
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                        GlanceLog.d(TAG, "Exception $e at Coroutine Session's Frame Clock")
                    }
                }
                launch {
                    var lastRecomposeCount = recomposer.changeCount
                    recomposer.currentState.collectLatest {
                        when (it) {
                            Recomposer.State.Idle -> {
                                // Skips rendering when paused and nothing has changed. If the last
                                // render saw changeCount 3, an idle state that still reads 3 is
                                // skipped, while one that reads 4 renders again.
                                if ((recomposer.changeCount <= lastRecomposeCount) &&
                                    pauseCompositionFlow.value
                                ) {
                                    lastRecomposeCount = recomposer.changeCount
                                    return@collectLatest
                                }
                                var succeeded = true
                                try {
                                    // Passes a copy of the root rather than the live root.
                                    succeeded =
                                        processEmittableTree(
                                            context,
                                            emittableRoot.copy() as EmittableWithChildren
                                        )
                                } catch (e: CancellationException) {
                                    // Rethrown so collectLatest can abandon a stale idle pass when
                                    // a newer state arrives.
                                    throw e
                                } catch (e: Exception) {
                                    GlanceLog.w(
                                        TAG,
                                        "Exception $e occurred while processEmittableTree"
                                    )
                                    // Any other failure cancels the whole runComposition scope,
                                    // which leads to the onFailure path.
                                    this@coroutineScope.coroutineContext.cancel()
                                }

                                // Only a successful render pauses composition. A failed or false
                                // result leaves it unpaused, so the next idle state renders again.
                                if (!pauseCompositionFlow.value && succeeded) {
                                    pauseCompositionFlow.emit(true)
                                }
                                lastRecomposeCount = recomposer.changeCount
                            }

                            Recomposer.State.ShutDown -> {
                                // Shutdown ends this watcher coroutine.
                                this@launch.cancel()
                            }

                            else -> {}
                        }
                    }
                }

                // Runs before the wait for the first render.
                timer()

                // Suspends until a render has succeeded.
                pauseCompositionFlow.first { it }
                thisSession.eventSession.receiveEvents(context.applicationContext) {
                    // Each received event starts interactive mode in a new child coroutine.
                    launch { frameClock.startInteractive() }
                }
                GlanceLog.d(TAG, "Finish CoroutineSession ${thisSession.key}")
                thisSession.clear(
                    thisSession,
                    composition,
                    frameClock,
                    snapshotMonitor,
                    recomposer
                )
                Unit
            }.also { session ->
                session.onFailure {
                    GlanceLog.d(TAG, "Finished runComposition by $it")
                    it.printStackTrace()
                    thisSession.clear(
                        thisSession,
                        composition,
                        frameClock,
                        snapshotMonitor,
                        recomposer
                    )
                    // Cancellations raised by cancelCoroutine carry FINISH_SESSION_MSG. Any other
                    // failure cancels the enclosing coroutine here.
                    if (FINISH_SESSION_MSG != it.message) {
                        GlanceLog.d(TAG, "Different message ${it.message}")
                        thisSession.cancelCoroutine()
                    }
                }
                session.onSuccess {
                    GlanceLog.d(TAG, "onSuccess")
                    // clear has already called onClosed, and calling setRunning(false) again
                    // returns immediately.
                    thisSession.onClosed()
                }
            }
        }
    }

    /**
     * Open, so subclasses can replace the snapshot monitor launched by runComposition.
     */
    open suspend fun snapshotMonitor() = globalSnapshotMonitor()

    private suspend fun cancelCoroutine() {
        try {
            GlanceLog.i(TAG, "Cancel $key session($this) coroutine")
            // Marks the caller's job cancelled, with the marker message that runComposition's
            // failure handler checks; the catch only logs.
            coroutineContext.cancel(CancellationException(FINISH_SESSION_MSG))
        } catch (e: CancellationException) {
            GlanceLog.d(TAG, "Exception : $e")
        }
    }

    private fun clear(
        thisSession: CoroutineSession,
        composition: Composition,
        frameClock: InteractiveFrameClock,
        snapshotMonitor: Job,
        recomposer: Recomposer,
    ) {
        GlanceLog.d(TAG, "${thisSession.key} CoroutineSession clear")
        // Runs first, so the running flag is cleared before the composition, frame clock, monitor
        // and recomposer are shut down.
        thisSession.onClosed()
        composition.dispose()
        frameClock.stopInteractive()
        snapshotMonitor.cancel()
        recomposer.cancel()
    }

    /**
     * Event object that processEvent handles by cancelling the calling coroutine.
     */
    object CancelCoroutine

    companion object {
        private const val TAG = "GWT:CoroutineSession"
        private const val FINISH_SESSION_MSG = "Finish coroutine session"
    }
}
