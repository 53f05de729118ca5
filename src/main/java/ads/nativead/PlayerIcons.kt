@file:JvmName("PlayerIcons")

package ads.nativead

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * The player bar's icon, 20 dp and tinted white, for the icon contents written in Java (MuteIcon, SubtitlesIcon):
 * Compose's calls that take value classes carry JVM names that Java source can't name.
 */
@Composable
fun PlayerIcon(painter: Painter, description: String) =
    Icon(painter, description, Modifier.size(20.dp), tint = Color.White)
