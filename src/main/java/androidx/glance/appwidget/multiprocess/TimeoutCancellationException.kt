/*
 * Cancellation exception carrying a message and an int block value; returning this from
 * fillInStackTrace skips stack capture.
 */
package androidx.glance.appwidget.multiprocess

import java.util.concurrent.CancellationException

internal class TimeoutCancellationException internal constructor(
    override val message: String,
    internal val block: Int
) : CancellationException(message) {
    // No stack trace is captured.
    override fun fillInStackTrace(): TimeoutCancellationException {
        return this
    }

    override fun toString(): String {
        return "TimeoutCancellationException($message, $block)"
    }
}
