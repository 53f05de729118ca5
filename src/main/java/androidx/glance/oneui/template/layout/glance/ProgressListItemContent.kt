/*
 * Draws the progress bar of a progress list item, picking the bar height from the widget size
 * class.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.ListItem
import androidx.glance.oneui.template.ProgressListItem
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.component.glance.GlanceLinearProgressIndicator

/**
 * The caller must pass a ProgressListItem. Every branch casts item with as, so any other ListItem
 * type throws ClassCastException.
 */
@Suppress("FunctionName")
@Composable
internal fun ProgressListItemContent(
    widgetSize: AppWidgetSize,
    item: ListItem,
) {
    // Sizes are checked by equality in order. Any size other than small or wideSmall, including
    // larger ones, falls through to the height from the dimension resource.
    when {
        // Small widgets pass no height, so the indicator's own default height applies.
        widgetSize == AppWidgetSize.small ->
            GlanceLinearProgressIndicator(
                progress = (item as ProgressListItem).progress,
                )

        // wideSmall uses a fixed 26 dp height instead of a resource value.
        widgetSize == AppWidgetSize.wideSmall ->
            GlanceLinearProgressIndicator(
                progress = (item as ProgressListItem).progress,
                height = 26.dp,
                )

        else ->
            GlanceLinearProgressIndicator(
                progress = (item as ProgressListItem).progress,
                heightRes = R.dimen.sesl_glance_list_progress_item_medium_height,
                )
    }
}
