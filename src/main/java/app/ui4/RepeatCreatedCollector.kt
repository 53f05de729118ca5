/*
 * Reruns setContentCoroutine each time the fragment's view lifecycle reaches CREATED, so the
 * content stays tied to the view rather than to the fragment.
 */
package app.ui4

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun repeatCreatedCollector(
    fragment: WatchFaceManagerFragment,
    view: View
) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        setContentCoroutine(view, fragment)
    }
}
