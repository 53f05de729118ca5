/*
 * Renders every secondary text entry in a column. Each entry's height is capped by a percentage
 * computed from the widget size, its text type and its maximum line count. The invoke operator
 * extends ColumnScope, so it must be called within a Glance Column.
 */
package androidx.glance.oneui.template.layout.glance.combine

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentSize
import androidx.glance.oneui.template.TypedTextListData
import androidx.glance.oneui.template.size.CombineTemplatePercent

/**
 * Stacks the secondary texts vertically, separated by small spacers.
 */
internal class WideSmallSecondaryTextColumn(
    private val secondaryText: TypedTextListData,
    private val widgetSize: Int,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // An empty list emits nothing, not even a spacer; with three items, spacers follow indices
        // 0 and 1, giving two 2 dp gaps.
        secondaryText.items.forEachIndexed { index, data ->
            CombineText(
                modifier = GlanceModifier.wrapContentSize(),
                widgetSize = widgetSize,
                data = data,
                textType = data.textType,
                maxHeightPercent = CombineTemplatePercent.getTextViewHeightPercent(
                    widgetSize,
                    data.textType,
                    data.maxLines
                ),
            )

            // gap between consecutive texts, none after the last one
            if (index != secondaryText.items.size - 1) {
                Spacer(GlanceModifier.size(2.dp))
            }
        }
    }
}
