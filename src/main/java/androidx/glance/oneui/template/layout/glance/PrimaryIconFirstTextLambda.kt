/*
 * Composable-function object that draws the first text with 5.dp horizontal padding;
 * PrimaryIconSwapped passes an instance as the content of its top-aligned Box.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.padding
import androidx.glance.oneui.template.TypedTextData

internal class PrimaryIconFirstTextLambda(
    private val firstText: TypedTextData
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        GlanceCombineText(
            textData = firstText, modifier = GlanceModifier.padding(horizontal = 5.dp)
        )
    }
}
