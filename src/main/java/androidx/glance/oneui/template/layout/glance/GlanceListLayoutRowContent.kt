/*
 * Lays list items side by side in a Row. Each of the first visibleItemCount entries is wrapped in
 * a Box that shares the row width equally with the others and takes its height from its content.
 * Alignment and content modifier are fixed here rather than passed in: items are centered
 * vertically and fill their box width.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.wrapContentHeight
import androidx.glance.oneui.template.ListData

// Row content: each visible item gets an equally weighted box, without a divider color.
@Suppress("FunctionName")
@Composable
internal fun RowScope.GlanceListLayoutRowContent(
    data: ListData,
    visibleItemCount: Int,
    hasItemPaddingStart: Boolean,
    hasItemPaddingEnd: Boolean,
) {
    // defaultWeight gives every box the same weight. With 4 items and visibleItemCount 3, three
    // boxes each take a third of the row width.
    data.items.take(visibleItemCount).forEachIndexed { index, item ->
        Box(GlanceModifier.defaultWeight().wrapContentHeight()) {
            // dividerColor is not passed, so GlanceListItem falls back to its own default value
            // for that parameter.
            GlanceListItem(
                item = item,
                position = index,
                visibleItemCount = visibleItemCount,
                listAlignment = Alignment.CenterVertically,
                contentModifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                hasItemPaddingStart = hasItemPaddingStart,
                hasItemPaddingEnd = hasItemPaddingEnd,
                )
        }
    }
}
