/*
 * Next-art action whose shared BaseNextArtAction behaviour is tied to a HomeGlanceWidget instance.
 */
package com.samsung.sree.appwidget.views

import androidx.glance.appwidget.GlanceAppWidget
import com.samsung.sree.appwidget.BaseNextArtAction
import glancewidgets.HomeGlanceWidget

class LargeWidgetNextArtAction : BaseNextArtAction() {
    override val glanceWidget: GlanceAppWidget = HomeGlanceWidget()
}
