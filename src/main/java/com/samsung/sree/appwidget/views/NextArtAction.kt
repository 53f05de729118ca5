/*
 * Next-art action whose shared BaseNextArtAction behaviour is tied to a NextArtGlanceWidget
 * instance.
 */
package com.samsung.sree.appwidget.views

import androidx.glance.appwidget.GlanceAppWidget
import com.samsung.sree.appwidget.BaseNextArtAction
import glancewidgets.NextArtGlanceWidget

class NextArtAction : BaseNextArtAction() {
    override val glanceWidget: GlanceAppWidget = NextArtGlanceWidget()
}
