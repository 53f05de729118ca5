/*
 * Fills a wide, small widget row with two parts: first a primary slot, then a row for the
 * secondary content. Callers pass the enclosing RowScope to invoke so that the secondary row can
 * take the remaining width by its default weight.
 */
package androidx.glance.oneui.template.layout.glance.combine

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.oneui.template.PrimaryContentData
import androidx.glance.oneui.template.TypedTextListData
import androidx.databinding.a_2
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight

internal class WideSmallPrimaryContentLambda(
    private val primaryContent: (@Composable () -> Unit)?,
    private val sizeModifier: GlanceModifier,
    private val primaryData: PrimaryContentData?,
    private val circleModifier: GlanceModifier,

    private val secondaryContent: (@Composable () -> Unit)?,
    private val secondaryText: TypedTextListData?,
    private val widgetSize: Int,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // A supplied composable wins over primaryData. When both are null the primary slot draws
        // nothing, but the secondary row still renders.
        if (primaryContent != null) {
            Box(modifier = sizeModifier) {
                primaryContent()
            }
        } else if (primaryData != null) {
            // The fallback button keeps sizeModifier's size and appends circleModifier after it.
            PrimaryButtonContent(
                sizeModifier.then(circleModifier),
                primaryData,
            )
        }
        a_2.r(5, GlanceModifier, currentComposer, 0, 0)
        // This row stretches to full height and centres secondaryContent vertically. It stays
        // empty when that content is null.
        Row(
            modifier = with(rowScope) {
                GlanceModifier.fillMaxHeight().defaultWeight()
            },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            secondaryContent?.invoke()
        }
    }
}
