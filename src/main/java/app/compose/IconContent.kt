@file:JvmName("IconContent")

package app.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * [painter] as a white icon of [sizeDp] dp: the body of the player's Java icon lambdas (MuteIcon, SubtitlesIcon,
 * MuteIconContent), which can't name the compiled forms of Compose's Dp, Color and Icon.
 */
@Composable
fun WhiteIcon(painter: Painter, contentDescription: String?, sizeDp: Int) {
    Icon(painter, contentDescription, Modifier.size(sizeDp.dp), tint = Color.White)
}
