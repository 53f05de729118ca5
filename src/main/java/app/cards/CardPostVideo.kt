/*
 * Plays a looping video in a fixed-height card tile with ExoPlayer, and starts or stops it as the
 * tile becomes visible or hidden. One player is kept per composition. Effects load the URL into
 * it, map the visibility flag to playWhenReady, pause it when the lifecycle pauses, and release it
 * when the tile leaves composition. Until the player's presentation state stops asking for the
 * surface to be covered, a placeholder hides the video. A corner button toggles sound, which
 * starts off.
 */
package app.cards

import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.compose.ContentFrame
import androidx.media3.ui.compose.state.rememberPresentationState
import app.modifiers.observeVisibility
import com.samsung.sree.R

@SuppressLint("UnsafeOptInUsageError")
@Composable
fun PostVideoContent(
    videoUrl: String,
    action: () -> Unit,
    @DrawableRes placeholderImageRes: Int?,
    placeholderImageBitmap: Bitmap?
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(275.dp)
    ) {
        val context = LocalContext.current
        var isActive by remember { mutableStateOf(false) }  // Visibility state
        var isMuted by remember { mutableStateOf(true) }    // Mute preference state
        // Built once with no key, so the same player is reused across recompositions and URL
        // changes. Its starting volume of 0 matches the initial isMuted value of true.
        val exoPlayer = remember {
            ExoPlayer.Builder(context)
                .setRenderersFactory(DefaultRenderersFactory(context).setEnableDecoderFallback(true))
                .build().apply {
                    prepare()
                    repeatMode = Player.REPEAT_MODE_ONE
                    volume = 0f  // Start muted
                }
        }

        // Keyed on videoUrl, so a new URL replaces the current media item. If any step throws, the
        // player is stopped and emptied so that no stale item keeps playing.
        LaunchedEffect(videoUrl) {
            try {
                exoPlayer.setMediaItem(MediaItem.fromUri(videoUrl))
                exoPlayer.prepare()
                // Keeps the player's volume in line with the user's current mute choice rather
                // than resetting it to muted.
                exoPlayer.volume = if (isMuted) 0f else 1f
            } catch (e: Exception) {
                exoPlayer.stop()
                exoPlayer.clearMediaItems()
            }
        }

        // Playback follows visibility. With playWhenReady true, the video plays as soon as it is
        // buffered.
        LaunchedEffect(isActive) {
            exoPlayer.playWhenReady = isActive
        }

        // When the lifecycle owner changes, the effect below restarts. The observer then moves to
        // the new lifecycle, and the reset in onDispose runs for the old one.
        val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)
        val releasePlayer = { exoPlayer.release() }
        DisposableEffect(lifecycleOwner) {
            val lifecycle = lifecycleOwner.lifecycle
            // On pause, isActive is cleared. Only the visibility callback on the frame sets it
            // back to true, so playback resumes only when visibility is reported again.
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_PAUSE) {
                    isActive = false
                    exoPlayer.playWhenReady = false
                }
            }
            lifecycle.addObserver(observer)

            // Runs when the lifecycle owner changes or when the tile leaves composition. It leaves
            // the player paused, back at its start position and muted, but it does not touch
            // isMuted.
            onDispose {
                lifecycle.removeObserver(observer)
                isActive = false
                exoPlayer.playWhenReady = false
                exoPlayer.seekToDefaultPosition()
                exoPlayer.volume = 0f  // Ensure muted on dispose
            }
        }

        // Keyed on Unit, so this runs only when the tile leaves composition. It stops playback and
        // then releases the player's resources.
        DisposableEffect(Unit) {
            onDispose {
                exoPlayer.stop()
                releasePlayer()
            }
        }

        // The frame fills the tile. Its visibility reports drive isActive, and a tap anywhere on
        // the video calls action.
        ContentFrame(
            player = exoPlayer,
            modifier = Modifier
                .matchParentSize()
                .observeVisibility {
                    // Track visibility for video playback state
                    isActive = it
                }
                .clickable(onClick = {
                    action()
                }),
            // TextureView surface
            surfaceType = 2,
            contentScale = ContentScale.Crop
        )

        val presentationState = rememberPresentationState(exoPlayer)
        // Placeholder precedence is the bitmap first, then the drawable resource, then a plain
        // black box. For example, if both are supplied, only the bitmap is drawn.
        if (presentationState.coverSurface) {
            // video is still loading: display a placeholder
            val placeholderBitmap = placeholderImageBitmap
            val placeholderPainter = placeholderImageRes
            var hasShown = false
            if (placeholderBitmap != null) {
                hasShown = true
                Image(
                    bitmap = placeholderBitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
            // hasShown stops the drawable from being stacked on top of an already drawn bitmap.
            if (!hasShown && placeholderPainter != null) {
                hasShown = true
                Image(
                    painter = painterResource(id = placeholderPainter),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
            if (!hasShown) {
                // placeholder not available: show black screen
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black)
                )
            }
        }

        // Add mute toggle button
        IconButton(
            onClick = {
                isMuted = !isMuted
                exoPlayer.volume = if (isMuted) 0f else 1f
            },
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(20.dp),
            content = {
                // Content lambda with icon that changes based on mute state
                Icon(
                    painter = painterResource(
                        if (isMuted) R.drawable.outline_volume_off_24
                        else R.drawable.outline_volume_up_24
                    ),
                    contentDescription = if (isMuted) "Unmute" else "Mute",
                    tint = Color.Black,
                )
            }
        )
    }
}
