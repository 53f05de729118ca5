/*
 * Shows a vertically paged, full-screen video feed with one video per page. VideoPager collects
 * the view model's item list and sizes the pager from it. VideoPlayer builds an ExoPlayer for its
 * item, with an optional subtitle track. It registers the player with the view model under the
 * video id and ties it to the lifecycle. It plays, pauses or stops as playWhenReady and
 * connectivity change, and shows an error screen while a playback error is held.
 * VideoPlayerContent stacks a blurred thumbnail, the PlayerView, a play button, reactions and the
 * controls overlay.
 */
package impact.video

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.net.toUri
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import com.samsung.sree.R
import com.samsung.sree.reactions.domain.model.CardType
import connectivity.observeConnectivityAsState
import controls.ControlsOverlay
import ads.nativead.PlayButton
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import app.core4.MediaCacheConfig
import reactions.ui.ReactionTypes
import app.settings.RemoteConfig
import app.ui.compose2.ErrorScreen
import app.video.VideoItem

@Composable
fun ImpactVideosScreen(viewModel: ImpactVideosViewModel) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VideoPager(viewModel)
    }
}

@Composable
fun VideoBackground(video: VideoItem) {
    // The thumbnail is only a blurred, cropped backdrop behind the letterboxed video, so its
    // semantics are cleared and screen readers skip it.
    AsyncImage(
        model = video.thumbnailUrl, // Use the current video's thumbnail URL
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .clearAndSetSemantics { }
            .blur(20.dp), // Apply blur to the image,
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VideoPager(viewModel: ImpactVideosViewModel) {
    // The initial value is an empty list, so the pager has zero pages until the view model's flow
    // emits its first list.
    val itemsState = flow { emitAll(viewModel.itemsState) }.collectAsState(emptyList())
    // The page count is a lambda that reads the collected state, so the pager grows or shrinks
    // when a new list arrives.
    val pagerState = rememberPagerState(pageCount = { itemsState.value.size })
    VerticalPager(
        state = pagerState
    ) { page ->
        VideoPagerContent(page, viewModel, pagerState, itemsState)
    }
}

@OptIn(UnstableApi::class)
@Composable
fun VideoPlayer(
    video: VideoItem,
    playWhenReady: Boolean,
    modifier: Modifier,
    viewModel: ImpactVideosViewModel
) {
    val context = LocalContext.current
    val isConnected = observeConnectivityAsState()
    val playbackException = remember { mutableStateOf<PlaybackException?>(null) }

    // Remembered with no keys, so the player is built only once from the first video passed in. If
    // this composable is later recomposed with a different video, the player keeps its original
    // media item.
    val exoPlayer = remember {
        ExoPlayer.Builder(context)
            .setRenderersFactory(
                DefaultRenderersFactory(context)
                    .setEnableDecoderFallback(true)
            )
            .setMediaSourceFactory(
                MediaCacheConfig.mediaSourceFactory
            )
            .setLoadControl(MediaCacheConfig.createLoadControl())
            .build()
            .apply {
                val subtitlesUrl = video.subtitles?.url
                val mediaItem = video.contentUri.let { uri ->
                    if (!subtitlesUrl.isNullOrEmpty()) {
                        // The extension is the text after the last dot, or the whole URL when
                        // there is no dot. For example, "subs/a.ass" maps to TEXT_SSA, while a URL
                        // with no dot falls through to the SubRip default.
                        val subtitleFormat = when (subtitlesUrl.substringAfterLast('.', subtitlesUrl)) {
                            "vtt" -> MimeTypes.TEXT_VTT
                            "srt" -> MimeTypes.APPLICATION_SUBRIP
                            "xml", "ttml" -> MimeTypes.APPLICATION_TTML
                            "ass", "ssa" -> MimeTypes.TEXT_SSA
                            else -> MimeTypes.APPLICATION_SUBRIP
                        }
                        MediaItem.Builder().setUri(uri)
                            .setSubtitleConfigurations(
                                listOf(
                                    MediaItem.SubtitleConfiguration.Builder(
                                        subtitlesUrl.toUri()
                                    ).setMimeType(subtitleFormat)
                                        .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                                        .build()
                                )
                            )
                            .build()
                    } else {
                        // With no subtitle URL, contentUri must be non-null here, or the force
                        // unwrap throws while the player is being built.
                        MediaItem.fromUri(uri!!)
                    }
                }
                setMediaItem(mediaItem)
                prepare()
                // Loops the single media item, so the video restarts instead of ending.
                repeatMode = Player.REPEAT_MODE_ONE
                videoScalingMode = C.VIDEO_SCALING_MODE_DEFAULT
                // When not muted, the player keeps its own default volume. Only the muted state at
                // build time is applied here.
                volume = if (viewModel.mutedState.value) 0f else volume
            }
    }

    // The media item set when the player was built, kept so it can be set again after it is cleared.
    val initialMediaItem = remember { exoPlayer.currentMediaItem }

    val lifecycleOwner = LocalLifecycleOwner.current

    // The observer is re-registered if the lifecycle owner changes and is removed on dispose, so
    // the old lifecycle stops calling into this player.
    DisposableEffect(lifecycleOwner) {
        val observer = exoPlayer.lifecycleObserver()
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    DisposableEffect(exoPlayer) {
        val listener = object : Player.Listener {
            // Storing the error swaps the whole player UI for the error screen below. The error is
            // also reported to the view model with this video's id.
            override fun onPlayerError(error: PlaybackException) {
                playbackException.value = error
                viewModel.playerError(video.id, error)
            }
        }
        exoPlayer.addListener(listener)
        onDispose {
            exoPlayer.removeListener(listener)
        }
    }

    // Keyed on Unit because the remembered player never changes. The view model holds the player
    // while this composable is on screen, and the entry is set back to null when it leaves.
    DisposableEffect(Unit) {
        viewModel.setPlayer(video.id, exoPlayer)
        onDispose {
            viewModel.setPlayer(
                video.id, null
            )
        }
    }

    // Re-runs whenever this page becomes or stops being the playing one, and whenever connectivity
    // flips.
    LaunchedEffect(playWhenReady, isConnected) {
        if (playWhenReady) {
            // Both the observed connectivity state and the context check must report a network
            // before playback resumes.
            if (isConnected && context.isNetworkAvailable()) {
                // Clearing the held error brings the player content back on screen before playback
                // starts.
                playbackException.value = null
                Log.d("VideoPlayer", "Network is available, resuming playback.")
                exoPlayer.apply {
                    // The offline branch below clears all media items, so the remembered item is
                    // set again. prepare is needed because stop leaves the player idle.
                    if (mediaItemCount == 0) initialMediaItem?.let { setMediaItem(it) }
                    prepare()
                    this.playWhenReady = true
                }
            } else {
                Log.w("VideoPlayer", "Network is unavailable, pausing playback.")
                // A locally made exception reuses the same error-screen path as real player
                // errors.
                playbackException.value =
                    PlaybackException(
                        "Network unavailable",
                        null,
                        PlaybackException.ERROR_CODE_UNSPECIFIED
                    )
                exoPlayer.apply {
                    this.playWhenReady = false
                    // Stopping and clearing items releases the loaded media, instead of just
                    // pausing as in the not-playing case.
                    stop()
                    clearMediaItems()
                }
            }
        } else {
            // A page that should not play is only paused, which keeps its loaded media for when it
            // becomes current again.
            exoPlayer.pause()
        }
    }

    // Any held error, whether from the player or from lost network, shows the no-connection
    // message. The error stays until the effect above runs again with playWhenReady true and a
    // network present.
    playbackException.value?.let {
        ErrorScreen(
            Modifier.fillMaxSize(),
            stringResource(R.string.no_connection),
        )
    } ?: run {
        VideoPlayerContent(modifier, exoPlayer, video, viewModel, playWhenReady)
    }
}

@Composable
fun VideoPlayerContent(
    modifier: Modifier,
    exoPlayer: ExoPlayer,
    video: VideoItem,
    viewModel: ImpactVideosViewModel,
    playWhenReady: Boolean
) {
    val context = LocalContext.current
    // Starts true and is only ever set to true, by a tap. The value is passed to both the play
    // button and the controls overlay.
    val controlsVisible = remember { mutableStateOf(true) }

    Box(
        modifier = modifier
            .fillMaxSize()
            .semantics {
                isTraversalGroup = true
            }
            .background(Color.Black)
            .clickable {
                // A tap toggles the player's volume directly between 0 and 1, so a volume of 0.5
                // becomes 0 and then 1. The view model's mutedState is not changed here.
                exoPlayer.volume = if (exoPlayer.volume == 0f) 1f else 0f
                controlsVisible.value = true
            }
            .windowInsetsPadding(WindowInsets.systemBars),
        contentAlignment = Alignment.Center
    ) {
        // Background blur
        VideoBackground(video)

        // Video player content
        AndroidView(
            factory = {
                PlayerView(context).apply {
                    // The factory runs once per view, and the player is attached there. The
                    // built-in controller is turned off because ControlsOverlay supplies the
                    // controls.
                    player = exoPlayer
                    useController = false
                    setBackgroundColor(Color.Black.toArgb())
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    subtitleView?.setApplyEmbeddedFontSizes(true)
                }
            },
            modifier = Modifier.clearAndSetSemantics { }
        )

        // Play button overlay
        PlayButton(
            modifier = Modifier.Companion.align(Alignment.Center),
            controlsVisible.value
        )

        // Starts as null, so nothing about reactions is drawn until the repository emits for this
        // video id and the VIDEO card type.
        val reaction by viewModel.reactionRepository.observeReactions(video.id.toString(), CardType.VIDEO)
            .collectAsState(null)
        reaction?.let { reactionTypes ->
            val availableReactions = ReactionTypes.reactionTypes
            // Reactions appear only when the remote flag is on. Because visible is always true,
            // the slide-in plays when this block first enters composition.
            if (RemoteConfig.REACTIONS_ENABLED.getBoolean()) {
                AnimatedVisibility(
                    visible = true,
                    modifier = Modifier.align(Alignment.TopCenter),
                    enter = slideInVertically(),
                    exit = slideOutVertically()
                ) {
                    AnimatedVideoPlayerContent(reactionTypes, viewModel, video, context).Compose(this)
                }
            }
        }

        val isMuted by viewModel.mutedState.collectAsState()

        // Controls overlay
        if (playWhenReady) {
            ControlsOverlay(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                player = exoPlayer,
                videoTitle = video.title,
                videoDescription = video.description,
                isMuted = isMuted,
                controlsVisible = controlsVisible.value,
                subtitlesVisible = !video.subtitles?.url.isNullOrEmpty(),
                onShareClick = { startShareVideo(context, video) },
                watchSubtitlesSettingsVisible = {
                    viewModel.onWatchReactionsClicked()
                },
                watchTextSettingsVisible = {
                    exoPlayer.setupTrackSelectionDialog(
                        context,
                        video,
                        watchTextSettingsVisible = false
                    ).show()
                }
            )
        }
    }
}
