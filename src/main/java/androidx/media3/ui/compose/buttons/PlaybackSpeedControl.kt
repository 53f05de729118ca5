/*
 * Composable that remembers a playback-speed state for the given, possibly null, player and runs
 * the content lambda with that state as receiver.
 */
package androidx.media3.ui.compose.buttons

import androidx.compose.runtime.Composable
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.compose.state.PlaybackSpeedState
import androidx.media3.ui.compose.state.rememberPlaybackSpeedState

@Composable
@UnstableApi
public fun PlaybackSpeedControl(player: Player?, content: @Composable PlaybackSpeedState.() -> Unit) {
  content(rememberPlaybackSpeedState(player))
}
