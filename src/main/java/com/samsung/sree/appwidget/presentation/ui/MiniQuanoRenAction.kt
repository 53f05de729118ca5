package com.samsung.sree.appwidget.presentation.ui

import appwidget.ui.MiniQuanoRen2
import androidx.glance.appwidget.GlanceAppWidget
import com.samsung.sree.appwidget.presentation.BaseNextArtAction

/**
 * Cycles art for MiniQuanoRen2 and redraws that widget.
 */
class MiniQuanoRenAction() : BaseNextArtAction() {
    @JvmField
    val widget = MiniQuanoRen2()

    override fun getWidget(): GlanceAppWidget = widget

}
