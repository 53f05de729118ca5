/*
 * Stacks two full-width linear progress bars, firstProgressData above secondProgressData, and
 * gives both the same percent-based 0.32f height. invoke takes a ColumnScope so it can run inside
 * a Column body but never reads the scope.
 */
package androidx.glance.oneui.template.layout.glance.combine

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.databinding.a_2
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.percent.height
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxWidth
import androidx.glance.oneui.template.LinearProgressData
import androidx.glance.oneui.template.component.glance.GlanceLinearProgressIndicator

internal class WideSmallProgressColumnLambda(
    private val firstProgressData: LinearProgressData,
    private val secondProgressData: LinearProgressData,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        GlanceLinearProgressIndicator(
            GlanceModifier.fillMaxWidth().height(0.32f),
            firstProgressData,
        )
        a_2.r(4, GlanceModifier, currentComposer, 0, 0)
        // This bar uses the same modifier chain as the first, so both bars always match in size.
        GlanceLinearProgressIndicator(
            GlanceModifier.fillMaxWidth().height(0.32f),
            secondProgressData,
        )
    }
}
