/*
 * Ties the shared art-cycling tap handling to LargeHomeScreenWidget, so a tap advances the art and
 * redraws that widget.
 */
package com.samsung.sree.appwidget.presentation.ui

import appwidget.ui.LargeHomeScreenWidget
import androidx.glance.appwidget.GlanceAppWidget
import com.samsung.sree.appwidget.presentation.BaseNextArtAction

class LargeWidgetNextArtAction : BaseNextArtAction() {
    @JvmField
    val widget = LargeHomeScreenWidget()

    override fun getWidget(): GlanceAppWidget = widget
}
