/*
 * Each time the fragment's view lifecycle reaches CREATED, this block reruns ToggleStateCoroutine,
 * and it cancels that block when the view drops below CREATED. This way the toggle state and
 * status text are applied again for each new view.
 */
package app.wallpaper.ui

import android.widget.LinearLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.gms.internal.ads.SettingsRowViews

import kotlinx.coroutines.CoroutineScope

class ToggleLaunchCoroutine(
    val fragment: WallpaperManagerFragment,
    val layout: LinearLayout,
    val binding: SettingsRowViews,
    val isChecked: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.CREATED,
            ToggleStateCoroutine(fragment, layout, binding, isChecked),
        )
    }
}
