package androidx.glance.appwidget.multiprocess

import androidx.glance.oneui.common.GlanceLog
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "GWT:TimerScope"

/**
 * Runs [block] with a [TimerScope]. The timer only runs once [block] calls
 * [TimerScope.startTimer]; each further call restarts it with the new timeout.
 *
 * When the timer expires, it will call [timerCallback] and then cancel the scope that [block]
 * runs in. When [block] returns, any running timer is cancelled.
 *
 * @param key The key to use for logging.
 * @param timerCallback The callback to run when the timer times out. This is not protected with a
 *   timeout, so do any operations inline.
 * @param block A suspending lambda to run with a [TimerScope] receiver.
 */
internal suspend fun <T> withTimer(
    key: String?,
    timerCallback: suspend TimerScope.() -> Unit = {},
    block: suspend TimerScope.() -> T,
): T = coroutineScope {
    // The timer runs in the outer scope so that cancelling it also cancels the block's scope.
    val timerScope = this
    // Holds the most recent timer; swapping it atomically lets a restart cancel the previous timer
    // even when startTimer is called from different threads.
    val timerJob = AtomicReference<Job?>(null)
    coroutineScope {
        val blockScope =
            object : TimerScope, CoroutineScope by this {
                override fun startTimer(initialTimeout: Duration) {
                    val newTimerJob =
                        timerScope.launch {
                            GlanceLog.d(TAG, "$key Timer started")
                            delay(initialTimeout)
                            GlanceLog.d(TAG, "$key Timer ended")
                            timerCallback()
                            // The block's scope is a child of this outer scope, so this also
                            // cancels the block and withTimer ends by throwing instead of
                            // returning.
                            timerScope.cancel(
                                TimeoutCancellationException("Timed out of executing block.", block.hashCode()),
                            )
                        }
                    // The new job is stored before the old one is cancelled, so the cleanup after
                    // the block always sees the newest timer.
                    val currentTimerJob = timerJob.getAndSet(newTimerJob)
                    currentTimerJob?.cancel()
                }
            }
        blockScope.block()
    }.also{
        GlanceLog.d(TAG, "cancel $it")
        // The timer is a child of the outer scope, which waits for its children; a pending timer
        // would hold up the return until it fired and cancelled everything.
        timerJob.get()?.cancel()
    }
}
