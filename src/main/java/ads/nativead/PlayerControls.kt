/*
 * Builds the Compose controls drawn over a native video ad: a play button that scales in and out,
 * and a control column made of an animated overlay, a bottom bar and a colour band image.
 * PlayerControls owns the hidden and expanded flags and chooses the overlay gradients and bar tint
 * from them. PlayerControlsBar keeps its own position state, fed by a coroutine started once, and
 * from it drives VideoProgressBar and the time text. Mute and subtitle clicks go out through
 * callbacks with the requested new value.
 */
package ads.nativead

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import app.compose2.dpToSp
import app.theme.AppTypography
import app.theme.ColorPalette
import app.util.LogUtils.Companion.formatDuration
import com.samsung.sree.R
import kotlinx.coroutines.CoroutineScope

@Composable
fun PlayButton(modifier: Modifier, hidden: Boolean) {
    // Enter starts at 1.5x scale and springs down to full size with damping ratio 0.5, so it
    // bounces; exit shrinks over 150 ms.
    AnimatedVisibility(!hidden, enter = scaleIn(spring(0.5f), 1.5f), exit = scaleOut(tween(150)), modifier = modifier, content = PlayerControlsIconLambda.playIcon)
}

@Composable
fun PlayerControls(modifier: Modifier, player: ExoPlayer, videoTitle: String, subtitle: String, muted: Boolean, pinned: Boolean, subtitlesOn: Boolean, onExpanded: (Boolean) -> Unit, onMuteIconClicked: (Boolean) -> Unit, onSubtitlesClicked: (Boolean) -> Unit) {
    // Both flags are remembered, so they survive recomposition but reset if the composable leaves
    // and re-enters the composition.
    val hideControls = remember { mutableStateOf(true) }
    val isExpanded = remember { mutableStateOf(false) }
    // Keyed on Unit, so the coroutine starts once per entry into composition and is not restarted
    // when the parameters change.
    LaunchedEffect(Unit) {
        HideAfterDelayCoroutine(hideControls)
    }
    // Each pair is a stop fraction and a colour: the expanded set reaches 80% black by 0.1, while
    // the collapsed set reaches only 20% by 0.2 and 40% at the end.
    val expandedGradient = arrayOf(Pair(0f, Color.Transparent), Pair(0.1f, Color.Black.copy(alpha = 0.8f)), Pair(1f, Color.Black.copy(alpha = 0.8f)))
    val collapsedGradient = arrayOf(Pair(0f, Color.Transparent), Pair(0.2f, Color.Black.copy(alpha = 0.2f)), Pair(1f, Color.Black.copy(alpha = 0.4f)))
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The overlay shows if any one flag holds; with pinned true, isExpanded false and
        // hideControls false it is hidden.
        AnimatedVisibility(hideControls.value || isExpanded.value || !pinned) {
            PlayerControlsOverlay(expandedGradient, collapsedGradient, onExpanded, isExpanded, videoTitle, subtitle).invoke(this)
        }
        // Uses the same alpha as the end stop of the active gradient, 0.8 expanded and 0.4
        // collapsed, so the bar matches the overlay.
        val barBackground = Color.Black.copy(alpha = if (isExpanded.value) 0.8f else 0.4f)
        PlayerControlsBar(player, barBackground, muted, subtitlesOn, onMuteIconClicked, onSubtitlesClicked)
        Image(painterResource(R.drawable.ic_color_band_noshadow), null, Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
    }
}

@Composable
fun PlayerControlsBar(player: ExoPlayer, background: Color, muted: Boolean, subtitlesOn: Boolean, onMuteIconClicked: (Boolean) -> Unit, onSubtitlesClicked: (Boolean) -> Unit) {
    // Starts as true and is kept only here; it flips on each click whatever the caller does with
    // the callback.
    val subtitlesEnabled = remember { mutableStateOf(true) }
    // Seeded from the player on first composition only; after that it changes only through the
    // coroutine below.
    val playerPosition = remember { mutableLongStateOf(player.currentPosition) }
    val coroutineScope = rememberCoroutineScope()
    LaunchedEffect(Unit) {
        (PlayerPositionCoroutine(coroutineScope, player, playerPosition, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    Row(modifier = Modifier.background(background).padding(start = 20.dp, top = 8.dp, end = 16.dp, bottom = 8.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        VideoProgressBar(Modifier.weight(1f).clearAndSetSemantics {  }, position = playerPosition.longValue.toFloat(), duration = player.duration.toFloat())
        Spacer(Modifier.width(12.dp))
        Text(formatDuration(playerPosition.longValue) + "/" + formatDuration(player.duration), modifier = Modifier.clearAndSetSemantics {  }, color = Color.White, fontSize = dpToSp(12.dp), fontFamily = AppTypography.samsungOneRegularFamily)
        Spacer(Modifier.width(16.dp))
        if (subtitlesOn) {
            // The callback gets the new value before the local flag flips, so caller and icon
            // agree after one click.
            IconButton({ onSubtitlesClicked(!subtitlesEnabled.value); subtitlesEnabled.value = !subtitlesEnabled.value }) {
                SubtitlesIcon(subtitlesEnabled).invoke(currentComposer, 0)
            }
        } else {
            // With subtitles unavailable, a gray icon is drawn with no click handler.
            Icon(painterResource(R.drawable.ic_subtitles_off), null, Modifier.size(20.dp).semantics(mergeDescendants = false) { },
                tint = Color.Gray)
        }
        Spacer(Modifier.width(16.dp))
        // No local state: the icon changes only when the caller passes a new muted value back in.
        IconButton({ onMuteIconClicked(!muted) }) {
            MuteIcon(muted).invoke(currentComposer, 0)
        }
    }
}

@Composable
fun VideoProgressBar(modifier: Modifier, position: Float, duration: Float) {
    // Fraction is position over duration, for example 15000 / 60000 = 0.25; each new target is
    // reached linearly over 300 ms.
    val animatedValue by animateFloatAsState(position / duration, animationSpec = tween(300, easing = LinearEasing), label = "SggTimeBar")
    // The lambda reads the animated value, White fills the bar, the track is transparent over the
    // Swatch18 background, and the empty drawStopIndicator draws no end marker.
    LinearProgressIndicator({ animatedValue }, modifier.clip(RoundedCornerShape(20.dp)).background(ColorPalette.Swatch18), Color.White, Color.Transparent, drawStopIndicator = {})
}
