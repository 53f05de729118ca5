package app.donations.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Data for one tile. The label also serves as the image's content description.
 * As a data class, equality also compares image and color, not only goalNo.
 */
data class Goal(
    val goalNo: Int,
    val label: String,
    val image: Painter,
    val color: Color
)
