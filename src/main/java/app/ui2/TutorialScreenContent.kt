/*
 * Composes the watch tutorial screen: a video player fills the space above a full-width close
 * button, inside a column padded for the system bars. Tapping the video toggles playback on the
 * view model's player and flips a shared paused flag. While that flag is set, a play icon is shown
 * over the video, and the player's onClose and onStart callbacks receive the same flag through
 * SetStateAction. System bar styling follows the dark-theme setting and the theme's background
 * color.
 */
package app.ui2

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.SetStateAction
import app.payments.core.ActionDispatcher
import app.ui.compose2.BlueButton
import com.samsung.sree.R
import com.samsung.sree.ui.WatchTutorialActivity

@Composable
fun TutorialScreenContent(activity: WatchTutorialActivity) {
  val background = MaterialTheme.colorScheme.background
  val isDark = isSystemInDarkTheme()
  val argb = background.toArgb()

  // Match the system bars to the current theme background
  LaunchedEffect(isDark) {
    // The effect is keyed on isDark only, so a change of background color without a theme change
    // does not restyle the bars. The light style takes a scrim and a dark scrim, and the same
    // color is used for both.
    val style = if (isDark) SystemBarStyle.dark(argb) else SystemBarStyle.light(argb, argb)
    activity.enableEdgeToEdge(style, style)
  }

  Column(
    modifier = Modifier.fillMaxSize()
      .background(background)
      .windowInsetsPadding(WindowInsets.systemBars),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // Remembered so that it survives recomposition. It is read by the icon and passed to the tap
    // handler and to both player callbacks.
    val paused = remember { mutableStateOf(false) }
    // weight(1f) gives the video all of the height that the close button leaves.
    Box(
      modifier = Modifier.align(Alignment.CenterHorizontally).weight(1f),
      contentAlignment = Alignment.TopStart
    ) {

      val state = activity.viewModel
      WatchTutorialVideoPlayer(
        modifier = Modifier
          .align(Alignment.Center)
          .pointerInput(Unit) {
            // The player is acted on before the flag flips: when paused is false, a tap pauses the
            // player and sets the flag to true, which shows the icon.
            detectTapGestures(onTap = {
              val player = state.player
              if (paused.value) player.play() else player.pause()
              paused.value = !paused.value
            })
          },
        exoPlayer = state.player,
        onClose = remember { SetStateAction(paused, 4) },
        onStart = remember { SetStateAction(paused, 5) },
      )
      if (paused.value) {
        Icon(
          painter = painterResource(id = R.drawable.ic_play),
          contentDescription = null,
          modifier = Modifier.size(60.dp).align(Alignment.Center),
          tint = Color.White
        )
      }
    }
    val label = activity.getString(R.string.close)
    // Remembered per activity, so the same ActionDispatcher is reused across recompositions, and
    // the onClick lambda calls it.
    val onClose = remember(activity) { ActionDispatcher(activity, 7) }
    BlueButton(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).align(Alignment.CenterHorizontally), text = label, 0f, onClick = { onClose() })
  }
}
