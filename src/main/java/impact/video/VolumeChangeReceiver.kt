/*
 * Reacts to system volume broadcasts for one player. It updates the view model's muted flag from
 * the music stream, sets the player volume to either 0 or 1, and records the sound state together
 * with the playback position.
 */
package impact.video

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import androidx.media3.exoplayer.ExoPlayer
import app.video.VideoItem

class VolumeChangeReceiver(
    private val player: ExoPlayer,
    private val viewModel: ImpactVideosViewModel,
    private val video: VideoItem,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == "android.media.VOLUME_CHANGED_ACTION") {
            val audioManager =
                context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Only a music-stream volume of exactly 0 counts as muted, and any other level counts
            // as unmuted.
            val isMuted = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
            viewModel.muted.value = isMuted
            val volume = if (viewModel.mutedState.value) 0f else 1f
            player.volume = volume
            // The current position is passed so that the sound change is tied to the point in the
            // video where it happened.
            viewModel.trackSoundState(video, player.currentPosition)
        }
    }
}
