/*
 * Receiver labelled "SmallWideHomeScreenWidget" in analytics, drawing with
 * SmallWideHomeScreenWidget and inheriting BaseAppWidgetReceiver's lifecycle.
 */
package com.samsung.sree.appwidget.domain.receivers

import appwidget.ui.SmallWideHomeScreenWidget
import androidx.glance.appwidget.GlanceAppWidget

class SkinnyWidget: BaseAppWidgetReceiver()
{
    override val widgetType: String  = "SmallWideHomeScreenWidget"
    override val glanceAppWidget: GlanceAppWidget = SmallWideHomeScreenWidget()
}
