package controls

import ads.nativead.PlayerControls
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.media3.exoplayer.ExoPlayer
import com.samsung.sree.R

/**
 * The impact player's controls over the playing video: the player controls (title and description, progress, the
 * subtitles toggle and the sound toggle, which sets the player's volume), then the subtitle-track and share buttons.
 * The controls stay pinned while [controlsVisible] is false.
 */
@Composable
fun ControlsOverlay(
    modifier: Modifier,
    player: ExoPlayer,
    videoTitle: String,
    videoDescription: String?,
    isMuted: Boolean,
    controlsVisible: Boolean,
    subtitlesVisible: Boolean,
    onShareClick: () -> Unit,
    watchSubtitlesSettingsVisible: () -> Unit,
    watchTextSettingsVisible: () -> Unit,
) {
    Column(modifier) {
        PlayerControls(
            Modifier.fillMaxWidth(), player, videoTitle, videoDescription ?: "", isMuted, !controlsVisible,
            subtitlesVisible, {}, { muted -> player.volume = if (muted) 0f else 1f }, { watchSubtitlesSettingsVisible() },
        )
        Row(Modifier.fillMaxWidth().background(Color.Black.copy(alpha = 0.8f)), horizontalArrangement = Arrangement.End) {
            if (subtitlesVisible) {
                TextButton(watchTextSettingsVisible) { Text(stringResource(R.string.player_subtitle_tracks), color = Color.White) }
            }
            IconButton(onShareClick) {
                Icon(painterResource(R.drawable.ic_share_white), stringResource(R.string.share), tint = Color.White)
            }
        }
    }
}
