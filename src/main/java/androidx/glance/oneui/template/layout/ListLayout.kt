/*
 * Renders a list template through one of two backends, chosen by the compositor that
 * LocalCompositor provides at the call site. All seven arguments pass to the chosen backend
 * unchanged. A new parameter therefore has to be added to both calls to reach either backend.
 */
package androidx.glance.oneui.template.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.oneui.template.ListData
import androidx.glance.oneui.template.LocalCompositor
import androidx.glance.oneui.template.TemplateCompositor
import androidx.glance.oneui.template.layout.compose.ComposeListLayout
import androidx.glance.oneui.template.layout.glance.GlanceListLayout

@Composable
fun ListLayout(
    data: ListData,
    fillMaxWidth: Boolean = true,
    fillMaxHeight: Boolean = true,
    listPaddingTop: Dp = 0.dp,
    listPaddingBottom: Dp = 0.dp,
    hasItemPaddingStart: Boolean = true,
    hasItemPaddingEnd: Boolean = true,
) {
    // Glance routes to GlanceListLayout, and any other compositor value falls to the else branch
    // and renders with ComposeListLayout.
    when (LocalCompositor.current) {
        TemplateCompositor.Glance -> GlanceListLayout(
            data = data,
            fillMaxWidth = fillMaxWidth,
            fillMaxHeight = fillMaxHeight,
            listPaddingTop = listPaddingTop,
            listPaddingBottom = listPaddingBottom,
            hasItemPaddingStart = hasItemPaddingStart,
            hasItemPaddingEnd = hasItemPaddingEnd,
        )

        else -> ComposeListLayout(
            data = data,
            fillMaxWidth = fillMaxWidth,
            fillMaxHeight = fillMaxHeight,
            listPaddingTop = listPaddingTop,
            listPaddingBottom = listPaddingBottom,
            hasItemPaddingStart = hasItemPaddingStart,
            hasItemPaddingEnd = hasItemPaddingEnd,
        )
    }
}
