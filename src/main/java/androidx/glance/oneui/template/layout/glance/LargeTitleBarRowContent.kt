/*
 * Row item that hands the required title bar data and the optional subtitle slot to GlanceContent,
 * together with a fixed composable lambda taken from the layout's shared singletons.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.layout.RowScope
import androidx.glance.oneui.template.TitleBarData
import androidx.glance.oneui.template.component.glance.GlanceContent
import kotlin.Function2
import functions.LazyItemContent

private class LargeTitleBarRowContent(
    private val titleBar: TitleBarData,
    private val subtitleContent: Function2?,
) : LazyItemContent<RowScope> {
    @Composable
    override fun invoke(scope: RowScope) {
        // This passes lambda_2, where the medium title bar row passes lambda_1.
        GlanceContent(
            titleBar,
            subtitleContent,
            `ComposableSingletons$LinearGraphLayoutKt`.lambda_2,
        )
    }
}
