/*
 * Renders the second entry of a text list through GlanceCombineText. Its margin comes from
 * CombineLayoutDimensions.textPadding, based on that entry's text type and the two layout flags.
 * Outside secondary content the text is forced to end alignment.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.margin
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.oneui.template.layout.CombineLayoutDimensions
import androidx.glance.text.TextAlign

internal class VerticalTextItem(
    private val textList: List<TypedTextData>,
    private val textModifier: GlanceModifier,
    private val inSecondaryContent: Boolean,
    private val hasTertiaryContent: Boolean
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // textList needs at least two items, because index 1 throws on a shorter list.
        val data = textList[1]
        if (!inSecondaryContent) {
            // This writes into the TypedTextData instance itself, so the End alignment stays for
            // any later reader of the same object. Inside secondary content, the existing
            // alignment is left as it is.
            data.textAlign = TextAlign.End
        }
        GlanceCombineText(
            textData = data,
            modifier = textModifier.margin(
                CombineLayoutDimensions.textPadding(
                    textList[1].textType, inSecondaryContent = inSecondaryContent,
                    hasTertiaryContent = hasTertiaryContent
                )
            ),
        )
    }
}
