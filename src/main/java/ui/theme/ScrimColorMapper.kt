/*
 * Darkens a color by compositing ScrimDefaults.ScrimColor over it, so white becomes 0.7 gray.
 */
package ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

object ScrimColorMapper : (Color) -> Color {

    override fun invoke(input: Color): Color {
        return ScrimDefaults.ScrimColor.compositeOver(input)
    }
}
