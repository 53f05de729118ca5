package app.wallpaper.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color

class ContentBackgroundDrawer(private val color: Color) : (Modifier) -> Modifier {
    // Draws the content, then covers it with the given color.
    override fun invoke(modifier: Modifier): Modifier =
        modifier.drawWithContent {
            drawContent()
            // Because the rect comes after the content, an opaque colour hides it and a
            // translucent one tints it.
            drawRect(color)
        }
}
