/*
 * Configures SkinnyWidgetBase with a fixed name string and a SkinnyGlanceWidget instance that does
 * the rendering.
 */
package com.samsung.sree.appwidget

import androidx.glance.appwidget.GlanceAppWidget
import ld.SkinnyWidgetBase
import md.SkinnyGlanceWidget

class SkinnyWidget : SkinnyWidgetBase() {
    override val name = "SmallWideHomeScreenWidget"
    override val glanceAppWidget: GlanceAppWidget = SkinnyGlanceWidget()
}
