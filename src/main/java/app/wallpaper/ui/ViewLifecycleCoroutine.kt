/*
 * Each time the fragment's view lifecycle reaches CREATED, this block reruns PackContentCoroutine,
 * and it cancels that block when the view falls below CREATED.
 */
package app.wallpaper.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.CoroutineScope

class ViewLifecycleCoroutine(
    val fragment: WallpaperManagerFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED, PackContentCoroutine(fragment))
    }
}
