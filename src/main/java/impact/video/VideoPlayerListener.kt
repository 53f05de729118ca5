/*
 * Listens to one player that plays a single video. It stores playback errors in shared Compose
 * state so the UI can react to them. It also counts completed plays per video id in the view model
 * and launches a full-view event on the view model's scope.
 */
package impact.video

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.util.LogUtils
import app.video.VideoItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VideoPlayerListener(
    private val errorState: MutableState<PlaybackException?>,
    private val viewModel: ImpactVideosViewModel,
    private val video: VideoItem,
) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        // The error goes into observable state before it is logged, so the composable reading
        // errorState recomposes.
        errorState.value = error
        LogUtils.logError(
            "VideoPlayer",
            "Player error: ${errorState.value?.message}, cause: ${errorState.value?.cause}"
        )
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        // Only transitions the player makes on its own count, so seeks by the user never add a
        // play.
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            // Counts how often each video has played through
            val completedPlays = viewModel.completedPlays
            val id = video.id
            if (completedPlays.containsKey(id)) {
                // The containsKey check makes the lookup non-null here; a count of 2 becomes 3.
                completedPlays[id] = completedPlays[id]!! + 1
            } else {
                completedPlays[id] = 1
            }
            // The event runs on the view model's scope, so it is bound to the view model's
            // lifetime rather than to this listener.
            viewModel.viewModelScope.launch(block = PlayerFullVideoSeenEvent(video, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
