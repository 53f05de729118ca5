/*
 * Row item like the large title bar row, except that the title bar data may be null, in which case
 * the row renders nothing.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.layout.RowScope
import androidx.glance.oneui.template.TitleBarData
import androidx.glance.oneui.template.component.glance.GlanceContent
import kotlin.Function2
import functions.LazyItemContent

private class MediumTitleBarRowContent(
    private val titleBar: TitleBarData?,
    private val subtitleContent: Function2?,
) : LazyItemContent<RowScope> {
    @Composable
    override fun invoke(scope: RowScope) {
        if (titleBar != null) {
            // This passes lambda_1 where the large variant passes lambda_2; the subtitle slot goes
            // through unchanged even when it is null.
            GlanceContent(
                titleBar,
                subtitleContent,
                `ComposableSingletons$LinearGraphLayoutKt`.lambda_1,
            )
        }
    }
}
