/*
 * Cover screen receiver labelled "COVER_WIDGET_SMALL" in analytics, drawing with SmallQuanoRen
 * through BaseAppWidgetReceiver's lifecycle.
 */
package com.samsung.sree.appwidget.domain.receivers

import appwidget.ui.SmallQuanoRen
import androidx.glance.appwidget.GlanceAppWidget

class SmallCoverScreenWidget: BaseAppWidgetReceiver()
{
    override val widgetType: String  = "COVER_WIDGET_SMALL"
    override val glanceAppWidget: GlanceAppWidget = SmallQuanoRen()
}
