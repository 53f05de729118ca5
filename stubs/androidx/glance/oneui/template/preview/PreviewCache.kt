// Stand-in for the widget template library's preview bookkeeping (not served): what the previews were last made
// for, and the preview state of the last preview session of each widget class.
package androidx.glance.oneui.template.preview

import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle

/** The size and style of the previews last asked for. */
data class CachedPreviewAttributes(val widgetSize: AppWidgetSize, val widgetStyle: AppWidgetStyle)

/** The preview state of the last preview session, by widget class name. */
val latestSessionStates: MutableMap<String, PreviewGlanceState?> = mutableMapOf()
