/*
 * Sizes graph-template parts: the icon cap is always 25 dp for any widget size, and title text
 * ranges 10 to 20 while other text ranges 10 to 14.
 */
package androidx.glance.oneui.template.size

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.TextType

object GraphTemplateDp {
    fun getMaxIconSize(widgetSize: AppWidgetSize): Dp {
        return 25f.dp
    }

    fun getMaxGraphSize(context: Context, widgetSize: AppWidgetSize, gridCount: Int): Dp {
        // Reuses the grid template's icon cap with its flag set to true and the given grid count.
        return GridTemplateDp.getMaxIconSize(context, widgetSize, true, gridCount)
    }

    @Composable
    fun getTextSizeRange(textType: TextType): Pair<Float, Float> {
        return when (textType) {
            TextType.title -> 10f to 20f
            else -> 10f to 14f
        }
    }
}
