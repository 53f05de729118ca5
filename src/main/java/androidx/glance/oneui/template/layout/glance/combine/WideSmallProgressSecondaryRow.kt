/*
 * Fills a row slot in the wide-small progress layout with either caller-supplied secondary content
 * or a single secondary text entry. The invoke operator extends RowScope, so it can only be called
 * from inside a Glance Row.
 */
package androidx.glance.oneui.template.layout.glance.combine

import androidx.compose.runtime.Composable
import androidx.glance.layout.RowScope
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.TypedTextListData
import androidx.glance.oneui.template.size.CombineTemplatePercent

internal class WideSmallProgressSecondaryRow(
    private val secondaryContent: (@Composable () -> Unit)?,
    private val secondaryText: TypedTextListData,
    private val widgetSize: Int,
) {
    @Composable
    operator fun RowScope.invoke() {
        // custom content wins; otherwise only the first secondary text is shown
        secondaryContent?.also {
            it()
        } ?: run {
            // With an empty list the fallback draws nothing, and this check also keeps first()
            // from throwing.
            if (secondaryText.items.isNotEmpty()) {
                // The height cap is looked up for AppWidgetSize.wideSmall, while the widgetSize
                // field is only passed on to CombineText.
                secondaryText.items.first().let {
                    CombineText(
                        data = it,
                        widgetSize = widgetSize,
                        textType = it.textType,
                        maxHeightPercent = CombineTemplatePercent.getTextViewHeightPercent(
                            AppWidgetSize.wideSmall,
                            it.textType,
                            it.maxLines
                        ),
                    )
                }
            }
        }
    }
}
