/*
 * Uses the same branching as GlanceCombineLayout3Split1: a constructor flag sends the primary and
 * secondary slots either to the progress-list arrangement or to LayoutVertical.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.oneui.template.CombineData

/** @see GlanceCombineLayout */
@Suppress("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition")
internal class GlanceCombineLayout3Split2(
    private val progressListInSecondary: Boolean,
    private val secondaryContentAlign: Alignment.Vertical,
    private val primaryContent: @Composable () -> Unit,
    private val secondaryContent: @Composable () -> Unit,
    private val data: CombineData,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The flag is fixed at construction, so a given instance renders through one path for its
        // whole life.
        if (progressListInSecondary) {
            // The package prefix keeps the call from binding to the constructor property with the
            // same name.
            androidx.glance.oneui.template.layout.glance.progressListInSecondary(
                secondaryContentAlign = secondaryContentAlign,
                primaryContent = primaryContent,
                secondaryContent = secondaryContent,
            )
        } else {
            LayoutVertical(
                data = data,
                secondaryContentAlign = secondaryContentAlign,
                primaryContent = primaryContent,
                secondaryContent = secondaryContent,
            )
        }
    }
}
