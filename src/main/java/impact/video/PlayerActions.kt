package impact.video

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.TrackSelectionDialogBuilder
import app.core4.ShareUtils
import app.core4.NetworkUtils
import app.core4.UriUtils
import app.video.VideoItem
import com.samsung.sree.reactions.domain.model.Reaction
import reactions.data.CardData

// The impact player's helpers: the actions its controls and reactions run, and the player's lifecycle.

/** Whether the device has a network now. */
fun Context.isNetworkAvailable(): Boolean = NetworkUtils.isNetworkConnected(this)

/** Pauses the player while its screen is paused and resumes it after. */
fun ExoPlayer.lifecycleObserver(): LifecycleEventObserver {
    var resumeOnStart = false
    return LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_PAUSE -> { resumeOnStart = playWhenReady; pause() }
            Lifecycle.Event.ON_RESUME -> if (resumeOnStart) play()
            else -> Unit
        }
    }
}

/** The picker of the video's subtitle tracks (Media3's track selection dialog for text tracks). */
@androidx.annotation.OptIn(androidx.media3.common.util.UnstableApi::class)
fun ExoPlayer.setupTrackSelectionDialog(context: Context, video: VideoItem, watchTextSettingsVisible: Boolean): Dialog =
    TrackSelectionDialogBuilder(context, video.title, this, C.TRACK_TYPE_TEXT)
        .setShowDisableOption(!watchTextSettingsVisible)
        .build()

/** Shares the player link that opens this video. */
fun startShareVideo(context: Context, video: VideoItem) {
    val link = UriUtils.buildGlobalGoalsUri("player").buildUpon()
        .appendQueryParameter("startingVideo", video.id.toString()).build()
    ShareUtils.shareLink(context, link.toString())
}

/** The user's reaction to the video, recorded through the view model. */
fun changeReaction(video: VideoItem, reaction: Reaction): suspend (ImpactVideosViewModel) -> Unit =
    { viewModel -> ReactionSender(viewModel, video.id.toString(), reaction).send() }

/** A share of the video: the share reaction is recorded, then the link is shared. */
fun shareRedirect(context: Context, card: CardData, video: VideoItem): suspend (ImpactVideosViewModel) -> Unit =
    { viewModel ->
        CardShareTracker(viewModel, card).track()
        startShareVideo(context, video)
    }
