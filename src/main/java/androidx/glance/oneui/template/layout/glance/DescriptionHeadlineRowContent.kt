/*
 * Row item that shows the caller's headline composable when one is given, and otherwise falls back
 * to the text list carried by the linear graph data.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.layout.RowScope
import androidx.glance.oneui.template.LinearGraphData
import kotlin.Function2
import functions.LazyItemContent

private class DescriptionHeadlineRowContent(
    private val headline: (@Composable () -> Unit)?,
    private val data: LinearGraphData,
) : LazyItemContent<RowScope> {

    @Composable
    override fun invoke(scope: RowScope) {
        // The fallback always uses the non-compact form of the graph text list.
        if (headline != null)
            headline()
        else
            GlanceGraphTextList(graphTextList = data.textList, isCompact = false)
    }
}
