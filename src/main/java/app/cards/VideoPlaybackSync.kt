/*
 * Pauses the player when the state is false; otherwise it plays after a 300 ms suspend, and
 * cancelling the coroutine during that wait skips the play.
 */
package app.cards

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

suspend fun syncVideoPlayback(player: ExoPlayer, playingState: MutableState<Boolean>) {
    if (!playingState.value) {
        player.pause()
    } else {
        delay(300)  // Short wait before resuming playback
        player.play()
    }
}
