/*
 * Home-screen widget receiver that hands its rendering to HomeGlanceWidget and passes widgetName
 * to BaseGlanceWidget.
 */
package com.samsung.sree.appwidget

import androidx.glance.appwidget.GlanceAppWidget
import widgetbase.BaseGlanceWidget
import glancewidgets.HomeGlanceWidget

class SmallHomeScreenWidget : BaseGlanceWidget() {
    override val glanceAppWidget: GlanceAppWidget = HomeGlanceWidget()
    override val widgetName = "LargeHomeScreenWidget"
}
