/*
 * Places every secondary text entry side by side using CombineAutoText. The invoke operator
 * extends RowScope, so callers must run it inside a Glance Row.
 */
package androidx.glance.oneui.template.layout.glance.combine

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import androidx.glance.oneui.template.TypedTextListData

/**
 * Lines up the secondary texts horizontally, separated by small spacers.
 */
internal class WideSmallSecondaryTextRow(
    private val secondaryText: TypedTextListData,
    private val widgetSize: Int,
) {
    @Composable
    operator fun RowScope.invoke() {
        // Every entry passes the same 0.3 maxWidthPercent, so three entries total 0.9 plus two 2
        // dp spacers; an empty list emits nothing.
        secondaryText.items.forEachIndexed { index, data ->
            CombineAutoText(
                widgetSize = widgetSize,
                data = data,
                textType = data.textType,
                maxWidthPercent = 0.3f,
            )
            // gap between consecutive texts, none after the last one
            if (index != secondaryText.items.size - 1) {
                Spacer(GlanceModifier.size(2.dp))
            }
        }
    }
}
