/*
 * Ties the shared art-cycling tap handling to ExtraLargeHomeScreenWidget, so a tap advances the
 * art and redraws that widget.
 */
package com.samsung.sree.appwidget.presentation.ui

import appwidget.ui.ExtraLargeHomeScreenWidget
import androidx.glance.appwidget.GlanceAppWidget
import com.samsung.sree.appwidget.presentation.BaseNextArtAction

class NextArtAction : BaseNextArtAction() {

    @JvmField
    val widget = ExtraLargeHomeScreenWidget()

    override fun getWidget(): GlanceAppWidget = widget


}
