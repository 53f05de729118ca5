/*
 * Lays out an optional icon and an optional line of text side by side, 10dp apart and centred
 * vertically. Each part is drawn only when it is non-null, so passing two nulls leaves an empty
 * row. The text decoration is passed straight to the text.
 */
package app.watchface.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import app.compose2.dpToSp
import app.theme.AppTypography

@Composable
fun WatchfaceStatusLabel(
    modifier: Modifier,
    painter: Painter?,
    text: String?,
    decoration: TextDecoration? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (painter != null) {
            // A null content description marks the icon as decorative for accessibility.
            Image(painter, contentDescription = null)
        }
        if (text != null) {
            // The line height equals the 13dp font size, which keeps a single line tightly aligned
            // with the icon.
            Text(
                text = text,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = dpToSp(13.dp),
                fontFamily = AppTypography.samsungOneRegularFamily,
                textDecoration = decoration,
                lineHeight = dpToSp(13.dp),
            )
        }
    }
}
