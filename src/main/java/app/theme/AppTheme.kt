/*
 * Supplies the app's Material 3 look: a fixed light and a fixed dark color scheme plus shared
 * typography, combined in one composable wrapper placed around screen content.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object AppTheme {

    /**
     * Roles not passed here, such as tertiary or error, keep the library's default light values.
     */
    val lightColorScheme = lightColorScheme(
        primary = ColorPalette.Swatch01,
        secondary = Color.White,
        onSecondary = Color.Black,
        background = ColorPalette.Swatch02,
        onBackground = ColorPalette.Black,
        surface = Color.White,
        onSurface = ColorPalette.Swatch07
    )

    val darkColorScheme = darkColorScheme(
        primary = ColorPalette.Swatch09,
        secondary = Color.Black,
        onSecondary = Color.White,
        background = ColorPalette.Swatch10,
        onBackground = ColorPalette.Swatch11,
        surface = ColorPalette.Swatch10,
        onSurface = ColorPalette.Swatch15
    )

    @Composable
    fun ApplyTheme(
        darkTheme: Boolean = isSystemInDarkTheme(),
        content: @Composable () -> Unit
    ) {
        // Only the color scheme follows darkTheme; typography is identical in both modes, and
        // passing true forces the dark scheme on a light-mode device.
        MaterialTheme(
            colorScheme = if (darkTheme) darkColorScheme else lightColorScheme,
            typography = AppTypography.typography,
            content = content
        )
    }
}
