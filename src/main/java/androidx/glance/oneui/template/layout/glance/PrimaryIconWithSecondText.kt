/*
 * Emits the first text directly with 5.dp padding, then a full-width 33.dp Box that bottom-centers
 * the second text through PrimaryIconSecondTextLambda. This is the same pair as PrimaryIconSwapped
 * with the order of the two children reversed.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.visibility

internal class PrimaryIconWithSecondText(
    private val firstText: TypedTextData,
    private val secondText: TypedTextData
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        GlanceCombineText(
            textData = firstText, modifier = GlanceModifier.padding(horizontal = 5.dp)
        )
        // The resource-driven visibility applies only to this Box, so the second text can be
        // hidden while the first text above is unaffected. BottomCenter keeps the second text at
        // the lower edge of the 33.dp height.
        Box(
            modifier = GlanceModifier.fillMaxWidth().height(33.dp).visibility(
                R.integer.sesl_glance_combine_body_tiny_2nd_text_visibility
            ),
            contentAlignment = Alignment.BottomCenter,
            content = PrimaryIconSecondTextLambda(secondText = secondText)
        )
    }
}
