/*
 * Draws one text through GlanceCombineText with 7.dp horizontal padding, wrapped in an object that
 * implements the composable function type so it can be passed wherever content is expected.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.padding
import androidx.glance.oneui.template.TypedTextData

internal class PrimaryIconFirstText(
    private val firstText: TypedTextData
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        GlanceCombineText(
            textData = firstText,
            modifier = GlanceModifier.padding(horizontal = 7.dp),
        )
    }
}
