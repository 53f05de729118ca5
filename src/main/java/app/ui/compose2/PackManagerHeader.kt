/*
 * Draws one header row: a round check indicator, a label and an optional image, which together
 * form a single toggle area, then an optional small tinted image with its own click handler. The
 * caller owns the checked state. A tap on the toggle area reports the requested value through
 * onCheckBoxClicked, and the row shows whatever `checked` it receives on the next composition.
 * `active` changes only the label colour. Both images are flipped horizontally in right-to-left
 * layouts.
 */
@file:JvmName("PackManagerHeaderKt")
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import app.compose2.dpToSp
import app.compose2.thenIf
import app.theme.AppTypography

import com.samsung.sree.R

/**
 * `painter` is drawn inside the toggle area, so tapping it toggles too. `placeholder` sits outside
 * that area and only runs onClick. With toggleable false, the indicator and label are display
 * only.
 */
@Composable
fun packManagerHeader(
    modifier: Modifier = Modifier,
    label: String,
    checked: Boolean,
    active: Boolean,
    painter: Painter? = null,
    placeholder: Painter? = null,
    toggleable: Boolean = true,
    onCheckBoxClicked: (Boolean) -> Unit,
    onClick: (() -> Unit)? = null,
) {
    // Read once, so both graphicsLayer blocks flip the same way: scaleX of -1 mirrors an image
    // around its centre.
    val isLtr = LocalLayoutDirection.current == LayoutDirection.Ltr
    // The 10 dp spacing applies only between the weighted toggle area and the trailing placeholder
    // image.
    Row(
        modifier
            .fillMaxSize(),
        Arrangement.spacedBy(10.dp),
        Alignment.CenterVertically,
    ) {
        // weight(1f) gives this row all the width the placeholder leaves free, so the whole label
        // region becomes the tap target.
        Row(
            Modifier
                .weight(1f)
                .fillMaxSize()
                .thenIf(toggleable) {
                    // The `this.` prefix is needed because the Boolean parameter `toggleable`
                    // hides the modifier function of the same name. A tap passes the negation of
                    // `checked` to the callback.
                    this.toggleable(value = checked, onValueChange = onCheckBoxClicked)
                }
                .align(Alignment.CenterVertically),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Checked shows a primary fill with a primary border. Unchecked shows the background
            // fill with an outline border.
            Box(
                Modifier
                    .size(24.dp)
                    .align(Alignment.CenterVertically)
                    .focusable(false)
                    .clip(CircleShape)
                    .background(
                        if (checked) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.background,
                        RoundedCornerShape(24.dp),
                    )
                    .border(
                        1.5.dp,
                        if (checked) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
                        RoundedCornerShape(24.dp),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The check icon is always laid out and only made transparent when unchecked, so
                // the indicator's size never changes. Its description carries the label for
                // accessibility.
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = label,
                    modifier = Modifier.padding(3.dp),
                    tint = if (checked) Color.White else Color.Transparent,
                )
            }
            Spacer(Modifier.width(10.dp))
            // clearAndSetSemantics removes the text from the accessibility tree, so the label is
            // announced once, through the icon.
            Text(
                text = label,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .clearAndSetSemantics {}
                    .focusable(false),
                color = if (active) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.outline,
                fontSize = dpToSp(16.dp),
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.samsungOneRegularFamily,
                lineHeight = dpToSp(18.dp),
                style = MaterialTheme.typography.bodyLarge,
            )
            // When painter is null, nothing is added after the label.
            painter?.let { p ->
                Image(
                    painter = p,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 8.dp, top = 2.dp)
                        .focusable(false)
                        // Mirror the image in right-to-left layouts
                        .graphicsLayer { scaleX = if (isLtr) 1f else -1f },
                )
            }
        }
        // When onClick is null, an empty lambda is passed, so the image stays clickable but does
        // nothing.
        placeholder?.let { p ->
            Image(
                painter = p,
                contentDescription = stringResource(R.string.sgg_fre_wallpaper_second),
                modifier = Modifier
                    .size(16.dp)
                    .semantics {}
                    .clickable(onClick = onClick ?: {})
                    // Mirror the image in right-to-left layouts
                    .graphicsLayer { scaleX = if (isLtr) 1f else -1f },
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
            )
        }
    }
}
