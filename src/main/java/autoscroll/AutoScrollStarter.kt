/*
 * Runs autoScrollLoop only while the lifecycle is at least RESUMED. repeatOnLifecycle cancels the
 * loop on pause and restarts it on resume, so the initial delay repeats.
 */
package autoscroll

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import timing.Clock

//This will make the recycler view automatically scroll
suspend fun autoScrollStarter(
    lifecycle: Lifecycle,
    intervalToScroll: Long,
    lastTouchClock: Clock,
    recentlyTouchedInterval: Long,
    recyclerView: RecyclerView
) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        autoScrollLoop(
             intervalToScroll,
             lastTouchClock,
             recentlyTouchedInterval,
             recyclerView
        )
    }
}
