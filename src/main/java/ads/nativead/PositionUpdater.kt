/*
 * Copies the player's current position into a Compose state every 300 ms and keeps looping until
 * the calling coroutine is cancelled.
 */
package ads.nativead

import androidx.compose.runtime.MutableLongState
import androidx.media3.exoplayer.ExoPlayer

import kotlinx.coroutines.delay

suspend fun PositionUpdater(player: ExoPlayer, positionState: MutableLongState) {
    delay(300L)
    while (true) {
        positionState.longValue = player.currentPosition
        delay(300L)
    }
}
