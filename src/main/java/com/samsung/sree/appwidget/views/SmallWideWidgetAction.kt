/*
 * Next-art action whose shared BaseNextArtAction behaviour is tied to a SmallWideGlanceWidget
 * instance.
 */
package com.samsung.sree.appwidget.views

import androidx.glance.appwidget.GlanceAppWidget
import com.samsung.sree.appwidget.BaseNextArtAction
import glancewidgets.SmallWideGlanceWidget

class SmallWideWidgetAction : BaseNextArtAction() {
    override val glanceWidget: GlanceAppWidget = SmallWideGlanceWidget()
}
