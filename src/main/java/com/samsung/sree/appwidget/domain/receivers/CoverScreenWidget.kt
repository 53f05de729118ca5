/*
 * Cover screen receiver labelled "COVER_WIDGET_NORMAL" in analytics, drawing with
 * ScrollableQuanoRen and inheriting BaseAppWidgetReceiver's lifecycle.
 */
package com.samsung.sree.appwidget.domain.receivers

import appwidget.ui.ScrollableQuanoRen
import androidx.glance.appwidget.GlanceAppWidget

class CoverScreenWidget: BaseAppWidgetReceiver()
{
    override val widgetType: String  = "COVER_WIDGET_NORMAL"
    override val glanceAppWidget: GlanceAppWidget = ScrollableQuanoRen()
}
