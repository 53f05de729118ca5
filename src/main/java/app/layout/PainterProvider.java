/*
 * Base type for objects that expose a Compose Painter for drawing.
 */
package app.layout;

import androidx.compose.ui.graphics.painter.Painter;

public abstract class PainterProvider {
    public abstract Painter getPainter();
}
