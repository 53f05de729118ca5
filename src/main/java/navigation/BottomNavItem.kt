/*
 * Holds the display data for one bottom navigation entry; its icon, painter and tab may be null.
 */
package navigation

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

data class BottomNavItem(
    val title: String,
    val tab: String?,
    val icon: ImageVector?,
    val painter: Painter?,
    val hasNotificationDot: Boolean
)
