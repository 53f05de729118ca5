// Stand-in for the widget template library's widget base class (not served), written from its subclasses: a Glance
// widget that draws TemplateContent with the template size of its current dp size (portrait or landscape policy of
// the device) and its style in LocalWidgetSize and LocalWidgetStyle.
package androidx.glance.oneui.template

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.glance.GlanceId
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.common.sizepolicy.LandscapePolicy
import androidx.glance.oneui.common.sizepolicy.PortraitPolicy

abstract class GlanceTemplateAppWidget : GlanceAppWidget() {
    override val sizeMode: SizeMode = SizeMode.Exact

    @Composable
    abstract fun TemplateContent()

    /** What the widget picker shows; the widget's own content unless a subclass draws a preview. */
    @Composable
    open fun PreviewContent() {
        TemplateContent()
    }

    /** Hands the previews of these sizes and styles to the launcher's template previews, which no launcher here keeps. */
    open suspend fun updatePreview(
        context: Context,
        receiver: Class<out GlanceTemplateAppWidgetReceiver>,
        attributes: androidx.glance.oneui.template.preview.CachedPreviewAttributes,
    ) {}

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            CompositionLocalProvider(
                LocalWidgetSize provides templateSize(LocalContext.current, LocalSize.current.width.value, LocalSize.current.height.value),
                LocalWidgetStyle provides AppWidgetStyle.colorful
            ) {
                TemplateContent()
            }
        }
    }

    companion object {
        fun templateSize(context: Context, widthDp: Float, heightDp: Float): AppWidgetSize {
            val res = context.resources
            val swOver360 = res.getBoolean(androidx.glance.oneui.common.R.bool.is_sw_over_360_dp)
            return if (res.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                (if (swOver360) LandscapePolicy.SwOver360Dp else LandscapePolicy.SwUnder360Dp).convertDpToSize(widthDp, heightDp)
            } else {
                (if (swOver360) PortraitPolicy.SwOver360Dp else PortraitPolicy.SwUnder360dp).convertDpToSize(widthDp, heightDp)
            }
        }
    }
}
