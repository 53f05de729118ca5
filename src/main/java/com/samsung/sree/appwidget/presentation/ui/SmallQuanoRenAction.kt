package com.samsung.sree.appwidget.presentation.ui

import appwidget.ui.SmallQuanoRen
import androidx.glance.appwidget.GlanceAppWidget
import com.samsung.sree.appwidget.presentation.BaseNextArtAction

/**
 * Cycles art for SmallQuanoRen and redraws that widget.
 */
class SmallQuanoRenAction() : BaseNextArtAction() {

    @JvmField
    val widget = SmallQuanoRen()
    override fun getWidget(): GlanceAppWidget = widget

}
