/*
 * A suspend block that waits briefly and then installs the wallpaper manager's Compose content
 * into the fragment binding's content view, which must be a ComposeView.
 */
package app.wallpaper.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PackContentCoroutine(
    val fragment: WallpaperManagerFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 200 ms before reading the binding and setting the content.
        delay(200L)
        val binding = fragment.binding
        // The screen content is a prebuilt composable lambda
        val content = composableLambdaInstance(-429812368, true, WallpaperManagerContent(fragment, 1))
        (binding.content as ComposeView).setContent(content as (@Composable () -> Unit))
    }
}
