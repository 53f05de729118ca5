package r6

import android.graphics.Paint

/** One colour of the gifts face's colour picker: its "#RRGGBB" string, its paint and its angle on the picker's arc. */
data class ColorSwatch(val color: String, val paint: Paint, val angle: Float)
