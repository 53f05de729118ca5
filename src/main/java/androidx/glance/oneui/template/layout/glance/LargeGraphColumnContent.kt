/*
 * Column item for the large layout that stacks a header section taking the remaining weight, then
 * a 4 dp gap, then the graph itself. Which header variant is used depends on whether
 * detailGraphContent was given. Which graph is drawn depends on the runtime type of
 * data.linearGraph. The header variants receive the same data and a full-width weighted modifier
 * built inside the column scope, since defaultWeight is only available there.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.percent.height
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.oneui.template.LinearGraphData
import androidx.glance.oneui.template.LinearProgressData
import androidx.glance.oneui.template.StackedGraphData
import androidx.glance.oneui.template.component.glance.GlanceLinearProgressIndicator
import kotlin.Function2
import functions.LazyItemContent

private class LargeGraphColumnContent(
    private val detailGraphContent: Function2?,
    private val headlineContent: Function2?,
    private val descriptionContent: Function2?,
    private val data: LinearGraphData,
    private val graphHeightPercent: Float,
) : LazyItemContent<ColumnScope> {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // A non-null detail slot takes priority over the description slot, and headlineContent is
        // passed to whichever variant is chosen.
        if (detailGraphContent != null)
            `LargeLayoutContent$DetailGraphContent`(
                data,
                with(scope) { GlanceModifier.fillMaxWidth().defaultWeight() },
                detailGraphContent,
                headlineContent,
            )
        else
            `LargeLayoutContent$DescriptionGraphContent`(
                data,
                with(scope) { GlanceModifier.fillMaxWidth().defaultWeight() },
                descriptionContent,
                headlineContent,
            )

        // The fixed 4 dp gap separates the header from the graph however much weight the header
        // takes.
        Spacer(GlanceModifier.height(4.dp))

        // Only the two handled graph types draw anything; any other subtype leaves the column with
        // just the header and the gap. The explicit casts restate what the branch already checks.
        when (data.linearGraph) {
            is StackedGraphData -> {
                // The height is a share of the widget given by graphHeightPercent, through the
                // appwidget percent modifier rather than a dp value.
                GlanceStackedGraph(
                    GlanceModifier
                        .fillMaxWidth()
                        .height(graphHeightPercent),
                    data.linearGraph as StackedGraphData
                )
            }
            is LinearProgressData -> {
                GlanceLinearProgressIndicator(
                    GlanceModifier
                        .fillMaxWidth()
                        .height(graphHeightPercent),
                    data.linearGraph as LinearProgressData
                )
            }
        }
    }
}
