/*
 * Fills a Glance lazy list with the same per-item rendering that the column variant uses. Each
 * GlanceListItem gets its index, the shared layout parameters and the list's divider color.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.glance.GlanceModifier
import androidx.glance.appwidget.lazy.LazyListScope
import androidx.glance.appwidget.lazy.itemsIndexed
import androidx.glance.layout.Alignment
import androidx.glance.oneui.template.ListData

// Lazy column content: one list item per visible entry, using the default item ids.
@Suppress("FunctionName")
internal fun LazyListScope.GlanceListLayoutContent(
    data: ListData,
    visibleItemCount: Int,
    listAlignment: Alignment.Vertical,
    contentModifier: GlanceModifier,
    hasItemPaddingStart: Boolean,
    hasItemPaddingEnd: Boolean,
) {
    // The list is trimmed before itemsIndexed, so the lazy list never holds more than
    // visibleItemCount entries. A shorter list is used whole.
    val items = data.items.take(visibleItemCount)
    // This function is not @Composable itself: it only registers item content on the
    // LazyListScope. The lambda bodies are composed later, when the list renders each entry.
    itemsIndexed(items) { index, item ->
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
