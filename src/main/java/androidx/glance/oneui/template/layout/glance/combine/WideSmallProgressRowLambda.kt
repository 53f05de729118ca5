/*
 * Places WideSmallProgressColumnLambda's two bars in a Column that fills its parent and centres
 * them vertically, for use as a row's content.
 */
package androidx.glance.oneui.template.layout.glance.combine

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxSize
import androidx.glance.oneui.template.LinearProgressData

internal class WideSmallProgressRowLambda(
    private val firstProgressData: LinearProgressData,
    private val secondProgressData: LinearProgressData,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Column(
            modifier = GlanceModifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // rowScope goes unused here. The Column's own scope is passed as this, so the bars are
            // composed inside it.
            WideSmallProgressColumnLambda(
                firstProgressData = firstProgressData,
                secondProgressData = secondProgressData,
            ).invoke(columnScope = this)
        }
    }
}
