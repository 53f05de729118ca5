/*
 * Supplies the "COVER_WIDGET_MINI" analytics label and a MiniQuanoRenWidget to draw, on top of
 * MiniCoverScreenWidgetReceiver's behaviour.
 */
package com.samsung.sree.appwidget.domain.receivers

import appwidget.ui.MiniQuanoRenWidget
import androidx.glance.appwidget.GlanceAppWidget
import app.quanoren.MiniCoverScreenWidgetReceiver

class MiniCoverScreenWidget: MiniCoverScreenWidgetReceiver()
{
    override val widgetType: String  = "COVER_WIDGET_MINI"
    override val glanceAppWidget: GlanceAppWidget = MiniQuanoRenWidget()
}
