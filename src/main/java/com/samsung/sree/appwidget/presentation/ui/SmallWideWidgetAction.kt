/*
 * Ties the shared art-cycling tap handling to SmallWideHomeScreenWidget, so a tap advances the art
 * and redraws that widget.
 */
package com.samsung.sree.appwidget.presentation.ui

import appwidget.ui.SmallWideHomeScreenWidget
import androidx.glance.appwidget.GlanceAppWidget
import com.samsung.sree.appwidget.presentation.BaseNextArtAction

class SmallWideWidgetAction : BaseNextArtAction() {
    @JvmField
    val widget = SmallWideHomeScreenWidget()
    override fun getWidget(): GlanceAppWidget = widget

}
