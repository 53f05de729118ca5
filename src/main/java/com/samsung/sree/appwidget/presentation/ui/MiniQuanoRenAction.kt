package com.samsung.sree.appwidget.presentation.ui

import appwidget.ui.MiniQuanoRenWidget
import androidx.glance.appwidget.GlanceAppWidget
import com.samsung.sree.appwidget.presentation.BaseNextArtAction

/**
 * Cycles art for MiniQuanoRenWidget and redraws that widget.
 */
class MiniQuanoRenAction() : BaseNextArtAction() {
    @JvmField
    val widget = MiniQuanoRenWidget()

    override fun getWidget(): GlanceAppWidget = widget

}
