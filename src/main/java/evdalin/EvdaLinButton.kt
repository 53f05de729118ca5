/*
 * Draws a full-width outlined text button with the theme's primary-button corner radius and
 * minimum height, a surface-coloured background and the shared label as content.
 */
package evdalin

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.ThemeDefaults
import theme.borderStroke

@Composable
internal fun EvdaLinButton(
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(ThemeDefaults.primaryButtonStyle.shape.cornerRadius.dp)
    val modifier = Modifier
        .fillMaxWidth()
        .defaultMinSize(minHeight = ThemeDefaults.primaryButtonStyle.shape.height.dp)

    // Used for both enabled and disabled backgrounds, so disabling the button leaves its
    // background unchanged.
    val buttonColor = MaterialTheme.colors.surface


    // Always drawn in the unselected border style.
    val border = MaterialTheme.borderStroke(isSelected = false)

    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        border = border,
        colors =
        ButtonDefaults.buttonColors(
            backgroundColor = buttonColor,
            disabledBackgroundColor = buttonColor,
        ),
        content = {
            with(EvdaLinLabel) { Label() }
        },
    )
}
