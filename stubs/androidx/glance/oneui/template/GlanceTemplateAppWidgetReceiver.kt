// Stand-in for the widget template library's receiver base class (not served): a Glance receiver whose subclasses
// name their GlanceTemplateAppWidget in glanceAppWidget.
package androidx.glance.oneui.template

import androidx.glance.appwidget.GlanceAppWidgetReceiver

abstract class GlanceTemplateAppWidgetReceiver : GlanceAppWidgetReceiver()
