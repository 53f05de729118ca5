/*
 * Draws an arc progress graph with an icon and a title or custom content stacked over it, then an
 * optional label below. The arc is scaled by arcSizeScale inside a box of graphDpSize, and a
 * three-row column is overlaid on it. The label height comes from a dimension resource chosen by
 * the label's line count. The data must be an ArcProgressData, since it is cast without a check.
 */
package androidx.glance.oneui.template.component.glance

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.ContentScale
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.oneui.template.ArcProgressData
import androidx.glance.oneui.template.CircularProgressData
import androidx.glance.oneui.template.CustomArcProgressData
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.utils.getFloat
import androidx.glance.oneui.template.utils.maybeAnimation

/**
 * Column content of the CircularProgressIndicator: the arc graph, followed by an optional label.
 */
internal class CircularProgressIndicatorLabelContent(
    private val graphDpSize: Float,
    private val textData: TextData?,
    private val arcSizeScale: Float,
    private val data: CircularProgressData,
    private val progressColor: ColorResource,
    private val backgroundColor: ColorResource,
    private val contentScale: ContentScale,
    private val widgetSize: Int,
    private val context: Context
) {

    /**
     * Declared on ColumnScope, so it runs inside a Column and emits the box and the label as
     * consecutive children of that column.
     */
    @Composable
    fun ColumnScope.invoke() {
        // The box uses the unscaled graphDpSize while the arc inside uses graphDpSize *
        // arcSizeScale, so 100 with a scale of 0.9 gives a 90 dp arc centered in a 100 dp box.
        Box(
            modifier = GlanceModifier.size(graphDpSize.dp),
            contentAlignment = Alignment.Center
        ) {
            circularProgressIndicatorArcProgress(
                progressColor = progressColor,
                backgroundColor = backgroundColor,
                contentScale = contentScale,
                modifier = GlanceModifier
                    .size((graphDpSize * arcSizeScale).dp)
                    .maybeAnimation(animation = data.animation),
                data = data as ArcProgressData
            )

            // Box stacks its children in order, so this column is drawn on top of the arc.
            Column(modifier = GlanceModifier.fillMaxSize()) {
                // The spacer, icon and text box all take default weight, so each gets a third of
                // the height and the top third stays empty.
                Spacer(modifier = GlanceModifier.fillMaxWidth().defaultWeight())
                // The icon from the data is displayed here
                circularProgressIndicatorArcIcon(
                    modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
                    icon = data.icon
                )
                Box(
                    modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
                    contentAlignment = Alignment.Center
                ) {
                    // CustomArcProgressData replaces the title text with its own content, while
                    // other data shows the ArcProgressData title text.
                    if (data is CustomArcProgressData) {
                        // The provided custom content is rendered here
                        data.CustomContent(data)
                    } else {
                        // The title text is displayed here
                        circularProgressIndicatorArcTitleText(
                            widgetSize = widgetSize,
                            modifier = GlanceModifier.fillMaxSize(),
                            text = (data as ArcProgressData).text,
                            alignment = Alignment.TopCenter
                        )
                    }
                }
            }

        }
        // When textData is null no label is emitted and only the graph is shown.
        textData?.let { text ->
            val textViewHeight = if (text.maxLines == 1) {
                // A label with maxLines of exactly 1 uses the single-line height, and any other
                // value takes the taller height below.
                context.getFloat(R.dimen.sesl_glance_grid_item_text_view_height).dp
            } else {
                context.getFloat(R.dimen.sesl_glance_grid_item_text_view_height_over_2_line).dp
            }
            circularProgressIndicatorArcLabelText(
                modifier = GlanceModifier.fillMaxWidth().height(textViewHeight),
                text = text
            )
        }
    }
}
