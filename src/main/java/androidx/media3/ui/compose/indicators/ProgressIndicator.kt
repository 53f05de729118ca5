/*
 * Composable that remembers a progress state with tick count for the player, using the given
 * interval and coroutine scope, and runs the content with that state as receiver. The interval
 * defaults to 0 and is annotated as non-negative, and the scope defaults to one remembered with
 * this composition.
 */
package androidx.media3.ui.compose.indicators

import androidx.annotation.IntRange
import androidx.compose.runtime.Composable
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.compose.state.ProgressStateWithTickCount
import androidx.media3.ui.compose.state.rememberProgressStateWithTickCount
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.rememberCoroutineScope

@Composable
@UnstableApi
public fun ProgressIndicator(
  player: Player?,
  @IntRange(from = 0L) intervalMs: Int = 0,
  coroutineScope: CoroutineScope = rememberCoroutineScope(),
  content: @Composable ProgressStateWithTickCount.() -> Unit
) {
  content(rememberProgressStateWithTickCount(player, intervalMs, coroutineScope))
}
