// Stand-in for the widget template library's composition locals (not served): the size and style of the widget
// being drawn, provided by the template widget around its content.
package androidx.glance.oneui.template

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle

val LocalWidgetSize: ProvidableCompositionLocal<AppWidgetSize> = staticCompositionLocalOf { AppWidgetSize.unknown }

val LocalWidgetStyle: ProvidableCompositionLocal<AppWidgetStyle> = staticCompositionLocalOf { AppWidgetStyle.colorful }

/** The preview states of the widget being drawn for the picker; null outside a preview. */
val LocalPreviewState: ProvidableCompositionLocal<androidx.glance.oneui.template.preview.PreviewGlanceState?> =
    staticCompositionLocalOf { null }
