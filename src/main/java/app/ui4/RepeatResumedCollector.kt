/*
 * Each time the fragment reaches RESUMED, runs a ResetStateCoroutine built from the fragment, and
 * cancels it when the fragment drops below RESUMED.
 */
package app.ui4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal suspend fun repeatResumedCollector(
    fragment: WatchFaceManagerFragment
) {
    fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        @Suppress("UNCHECKED_CAST")
        (ResetStateCoroutine(
            fragment, null
        ) as suspend CoroutineScope.() -> Unit)()
    }
}
