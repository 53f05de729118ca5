/*
 * Coroutine scope that also lets session code arm a timer with an initial timeout.
 */
package androidx.glance.appwidget.multiprocess

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration

internal interface TimerScope : CoroutineScope {
    override val coroutineContext: CoroutineContext
    fun startTimer(initialTimeout: Duration)
}
