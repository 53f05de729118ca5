/*
 * Draws a full-width, tappable header whose background gradient and subtitle wrapping both follow
 * the shared expanded state. Because expanded.value is read during composition, a change to that
 * state made elsewhere recomposes the header with the other gradient and line limits. A tap does
 * not flip the state itself; it only reports the requested new value through onToggle, leaving the
 * caller to update expanded.
 */
package ads.nativead

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.compose2.dpToSp
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * Gradient-backed column with a title and an optional subtitle that
 * collapses to one line when [expanded] is false. Tapping calls [onToggle].
 */
class PlayerControlsOverlay(
    private val expandedGradient: Array<Pair<Float, Color>>,
    private val collapsedGradient: Array<Pair<Float, Color>>,
    private val onToggle: (Boolean) -> Unit,
    private val expanded: MutableState<Boolean>,
    private val title: String,
    private val subtitle: String?,
) {
    @Composable
    fun invoke(scope: AnimatedVisibilityScope) {
        // Each gradient entry is a stop fraction paired with a colour and is spread into
        // verticalGradient. The click passes the opposite of the current value, so a tap while
        // expanded sends false. Because clickable comes before padding, the padded edges are
        // tappable too.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colorStops = *(if (expanded.value) expandedGradient else collapsedGradient),
                    ),
                )
                .clickable { onToggle(!expanded.value) }
                .padding(start = 20.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier.padding(top = 24.dp, bottom = 4.dp),
                text = title,
                color = Color.White,
                fontSize = 18.dp.dpToSp(),
                style = MaterialTheme.typography.titleMedium,
            )
            // The subtitle row appears only for a non-null subtitle. When collapsed it is cut to
            // one line that ends in an ellipsis; when expanded it allows Int.MAX_VALUE lines with
            // visible overflow.
            subtitle?.let {
                Text(
                    modifier = Modifier.padding(top = 2.dp, bottom = 4.dp),
                    text = it,
                    color = ColorPalette.Swatch19,
                    fontSize = 12.dp.dpToSp(),
                    fontFamily = AppTypography.samsungOneRegularFamily,
                    lineHeight = 16.dp.dpToSp(),
                    overflow = if (expanded.value) TextOverflow.Visible else TextOverflow.Ellipsis,
                    maxLines = if (expanded.value) Int.MAX_VALUE else 1,
                )
            }
        }
    }
}
