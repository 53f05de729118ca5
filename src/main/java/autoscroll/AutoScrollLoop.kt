/*
 * Advances a RecyclerView one item every intervalToScroll milliseconds, wrapping back to the first
 * item after the last. It skips a tick if the last touch is recent or if isCoreServiceEnabled is
 * true. It never returns on its own; cancelling its coroutine stops it at a delay.
 */
package autoscroll

import android.os.SystemClock
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.AccessibilityServices
import kotlinx.coroutines.delay
import timing.Clock

//This will make the recycler view automatically scroll
suspend fun autoScrollLoop(
    intervalToScroll: Long,
    lastTouchClock: Clock,
    recentlyTouchedInterval: Long,
    recyclerView: RecyclerView
) {
    delay(intervalToScroll)
    while (true) {
        // A touch within recentlyTouchedInterval pauses scrolling until it ages out.
        if (SystemClock.elapsedRealtime() - lastTouchClock.lastMillis > recentlyTouchedInterval) {
            if (!AccessibilityServices.isCoreServiceEnabled(recyclerView.context)) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val position: Int = layoutManager.findFirstVisibleItemPosition()

                val adapter = recyclerView.adapter!!
                val count = adapter.itemCount
                if (count > 0) {
                    // With count 5, a first visible item of 3 goes to 4, while 4 or NO_POSITION
                    // (-1) wraps to 0.
                    if (position >= 0 && position < count - 1) {
                        recyclerView.smoothScrollToPosition(position + 1)
                    } else {
                        recyclerView.smoothScrollToPosition(0)
                    }
                }
            }
        }
        delay(intervalToScroll)
    }
}
