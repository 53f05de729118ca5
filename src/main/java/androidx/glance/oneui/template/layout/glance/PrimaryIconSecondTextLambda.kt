/*
 * Composable-function object that draws the second text with 12.dp horizontal padding;
 * PrimaryIconWithSecondText passes an instance as the content of its bottom-aligned Box.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.padding
import androidx.glance.oneui.template.TypedTextData

internal class PrimaryIconSecondTextLambda(
    private val secondText: TypedTextData
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        GlanceCombineText(
            textData = secondText,
            modifier = GlanceModifier.padding(horizontal = 12.dp),
        )
    }
}
