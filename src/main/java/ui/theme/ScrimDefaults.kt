/*
 * Shared scrim values: 30%-opaque black and the mapper that applies it.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

object ScrimDefaults {

    val ScrimColor: Color = Color.Black.copy(alpha = 0.3f)
    val ScrimMapper: ScrimColorMapper = ScrimColorMapper
}
