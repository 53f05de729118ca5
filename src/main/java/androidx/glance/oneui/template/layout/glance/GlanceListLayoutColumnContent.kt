/*
 * Emits list items straight into a Column. It takes at most visibleItemCount entries from
 * data.items and hands each one to GlanceListItem with its zero-based position, the shared
 * alignment, modifier and padding flags, and the list's divider color.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.oneui.template.ListData

@Suppress("FunctionName")
@Composable
internal fun ColumnScope.GlanceListLayoutColumnContent(
    data: ListData,
    visibleItemCount: Int,
    listAlignment: Alignment.Vertical,
    contentModifier: GlanceModifier,
    hasItemPaddingStart: Boolean,
    hasItemPaddingEnd: Boolean,
) {
    // take does not fail when the count exceeds the list size. With 3 items and visibleItemCount
    // 5, three items are emitted, and each still receives 5 as visibleItemCount. A negative count
    // makes take throw.
    data.items.take(visibleItemCount).forEachIndexed { index, item ->
        GlanceListItem(
            item = item,
            position = index,
            visibleItemCount = visibleItemCount,
            listAlignment = listAlignment,
            contentModifier = contentModifier,
            hasItemPaddingStart = hasItemPaddingStart,
            hasItemPaddingEnd = hasItemPaddingEnd,
            dividerColor = data.dividerColor,
            )
    }
}
