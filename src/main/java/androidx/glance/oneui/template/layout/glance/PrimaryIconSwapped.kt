/*
 * Emits two children in order into whatever layout invokes this object: first a full-width 33.dp
 * Box that top-centers the first text through PrimaryIconFirstTextLambda, then the second text
 * with 5.dp padding. The order in which they are emitted sets their order in the parent.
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

/**
 * The constructor takes secondText before firstText, the reverse of PrimaryIconWithSecondText, so
 * named arguments keep the two from being swapped.
 */
internal class PrimaryIconSwapped(
    private val secondText: TypedTextData,
    private val firstText: TypedTextData
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // Only this Box is gated by the integer resource, so the first text can be hidden while
        // the second text below stays.
        Box(
            modifier = GlanceModifier.fillMaxWidth().height(33.dp).visibility(
                R.integer.sesl_glance_combine_body_tiny_2nd_text_visibility
            ),
            contentAlignment = Alignment.TopCenter,
            content = PrimaryIconFirstTextLambda(firstText = firstText)
        )

        GlanceCombineText(
            textData = secondText, modifier = GlanceModifier.padding(horizontal = 5.dp)
        )
    }
}
