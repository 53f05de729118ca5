/*
 * Draws stacked segments as full-size StackedProgressIndicator calls, walking values from index
 * pos down toward zero. pos and pie are shared references, so the index and the remaining total
 * left by one invocation are where the next invocation starts. Each indicator's progress is the
 * total remaining before its own value is removed. For example, with values 0.2, 0.3 and 0.5, pie
 * starting at 1.0 and pos at 2, the indicators get 1.0, 0.5 and 0.2.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.StackedProgressIndicator
import androidx.glance.appwidget.keepColor
import androidx.glance.layout.fillMaxSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.template.LocalWidgetStyle
import androidx.glance.oneui.template.StackedGraphData
import androidx.glance.unit.ColorProvider
import kotlin.Function2
import helpers.StringOutlines
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

private class StackedGraphContent(
    private val pos: Ref.IntRef,
    private val pie: Ref.ObjectRef<BigDecimal>,
    private val data: StackedGraphData,
    private val values: List<StackedGraphData.StackedGraphValue>,
    private val monotoneColors: List<Int>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        while (pos.element >= 0) {
            // The subtraction below builds a BigDecimal from the value's string form, so decimal
            // values come off the total without binary rounding drift.
            StackedProgressIndicator(
                pie.element.toFloat(),
                GlanceModifier.fillMaxSize().keepColor(data.keepColor),
                ColorProvider(
                    if (LocalWidgetStyle.current != AppWidgetStyle.Colorful && !data.keepColor) {
                        // Monotone colours are used unless the widget style is Colorful or
                        // data.keepColor is set; an index past the end of monotoneColors takes the
                        // StringOutlines.elementFromEnd result instead.
                        Color(
                            if (pos.element < monotoneColors.size)
                                monotoneColors[pos.element] else (StringOutlines.elementFromEnd(
                                1,
                                monotoneColors
                            ) as Number).toInt()
                        )
                    } else {
                        values[pos.element].color
                    }
                ),
                ColorProvider(Color.Transparent)
            )
            // The remaining total shrinks by the value just drawn
            pie.element = pie.element
                .subtract(BigDecimal(values[pos.element].value.toString()))
            // Starting at pos 12, the loop draws 12, 11 and 10, then leaves pos at 9 for the next
            // call; starting below 10, it runs on until pos reaches -1, since -1 % 10 is -1 in
            // Kotlin.
            pos.element = pos.element - 1
            // Stops as soon as the index steps down to 9
            if (pos.element % 10 == 9) break
        }
    }
}
