/*
 * Holds one ExoPlayer for the watch face tutorial video, built with MediaCacheConfig's load
 * control and media source factory and set to handle audio focus. At construction the player loads
 * the remotely configured link, loops that single item and prepares it without playing. onCleared
 * releases it, so the player cannot be used after that.
 */
package app.feed

import android.app.Application
import android.net.Uri
import androidx.annotation.OptIn
import androidx.lifecycle.ViewModel
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import app.core4.MediaCacheConfig
import app.settings.RemoteConfig

@OptIn(UnstableApi::class)
class WatchFaceTutorialViewModel(application: Application) : ViewModel() {
    val player: ExoPlayer =
        ExoPlayer.Builder(application).setLoadControl(MediaCacheConfig.createLoadControl())
            .setMediaSourceFactory(
                MediaCacheConfig.mediaSourceFactory
            ).setAudioAttributes(AudioAttributes.DEFAULT, true).build().apply {
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
                repeatMode = Player.REPEAT_MODE_ONE
                setMediaItem(MediaItem.fromUri(Uri.parse(RemoteConfig.WATCH_FACE_TUTORIAL_LINK.getString())))
                // The player is prepared but paused, so playback waits for a caller to start it.
                playWhenReady = false
                prepare()
            }

    override fun onCleared() {
        super.onCleared()
        player.release()
    }
}
