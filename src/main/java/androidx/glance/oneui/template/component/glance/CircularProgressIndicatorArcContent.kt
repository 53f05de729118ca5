package androidx.glance.oneui.template.component.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.ContentScale
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.size
import androidx.glance.oneui.template.ArcProgressData
import androidx.glance.oneui.template.CircularProgressData
import androidx.glance.oneui.template.CustomArcProgressData
import androidx.glance.oneui.template.utils.maybeAnimation

/**
 * Represents a content composable for displaying a CircularProgressIndicator in an Arc view style.
 *
 * @property graphDpSize Size of the graphical representation in density-independent pixels.
 * @property arcSizeScale Scale factor for the size of the arc.
 * @property data Data holder for the CircularProgressIndicator.
 * @property progressColor Color of the progress arc.
 * @property backgroundColor Color of the background arc.
 * @property contentScale Determines how the content should be scaled within the bounds.
 * @property widgetSize Size of the widget.
 */
internal class CircularProgressIndicatorArcContent(
    private val graphDpSize: Float,
    private val arcSizeScale: Float,
    private val data: CircularProgressData,
    private val progressColor: ColorResource,
    private val backgroundColor: ColorResource,
    private val contentScale: ContentScale,
    private val widgetSize: Int
) {

    /**
     * Composes the content of the arc-based CircularProgressIndicator.
     */
    @Composable
    fun invoke() {
        // Render the arc-based progress indicator with a scaled size and optional animation
        circularProgressIndicatorArcProgress(
            progressColor = progressColor,
            backgroundColor = backgroundColor,
            contentScale = contentScale,
            modifier = GlanceModifier
                .size((graphDpSize * arcSizeScale).dp)
                .maybeAnimation(animation = data.animation),
            data = data as ArcProgressData
        )

        // The Spacer, the icon column and the text box below each carry defaultWeight, so each
        // gets one third of this column's height. The leading Spacer leaves the top third empty.
        Column(modifier = GlanceModifier.fillMaxSize()) {
            Spacer(modifier = GlanceModifier.fillMaxWidth().defaultWeight())
            // The icon takes the middle third of the height. It fills the full width and centres
            // nothing by itself.
            Column(modifier = GlanceModifier.fillMaxWidth().defaultWeight()) {
                // The icon from the data is displayed here
                circularProgressIndicatorArcIcon(
                    modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
                    icon = data.icon
                )
            }
            // The bottom third holds either the custom content or the title text. Both are centred
            // in the box, and the title is top-aligned within the full box.
            Box(
                modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
                contentAlignment = Alignment.Center
            ) {
                // Custom data is checked first, so its own content replaces the title text. Any
                // other data is cast to ArcProgressData, which throws ClassCastException if the
                // type does not match.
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
}
