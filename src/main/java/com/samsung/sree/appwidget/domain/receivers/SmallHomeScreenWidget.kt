/*
 * Receiver labelled "LargeHomeScreenWidget" in analytics, drawing with LargeHomeScreenWidget
 * through BaseAppWidgetReceiver's lifecycle.
 */
package com.samsung.sree.appwidget.domain.receivers

import appwidget.ui.LargeHomeScreenWidget
import androidx.glance.appwidget.GlanceAppWidget

class SmallHomeScreenWidget: BaseAppWidgetReceiver()
{
    override val widgetType: String  = "LargeHomeScreenWidget"
    override val glanceAppWidget: GlanceAppWidget = LargeHomeScreenWidget()
}
