package app.ui4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun repeatResumedCollector(
    fragment: WatchFaceManagerFragment
) {
    // Uses the fragment's lifecycle, not its view's. The block reruns on every resume and is
    // cancelled on pause.
    fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        resetStateCoroutine(
            fragment
        )
    }
}
