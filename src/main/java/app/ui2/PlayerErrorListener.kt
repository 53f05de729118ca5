package app.ui2

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import appstate.VideoRegistry
import content.VideoEntry

// Records a video as failed when playback hits a network connection error.
class PlayerErrorListener(val target: VideoEntry) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // Only network connection failures mark the video, and other errors are ignored.
        if (error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED) {
            // The contains check keeps a video from being marked twice.
            if (VideoRegistry.getInstance().failedVideos.contains(target) == false) VideoRegistry.getInstance()
                .markFailed(target)
        }
    }
}
