package com.samsung.sree.appwidget.presentation.ui

import appwidget.ui.ScrollableQuanoRen
import androidx.glance.appwidget.GlanceAppWidget
import com.samsung.sree.appwidget.presentation.BaseNextArtAction

/**
 * Cycles art for ScrollableQuanoRen and redraws that widget.
 */
class ScrollableQuanoRenAction : BaseNextArtAction() {
    @JvmField
    val widget = ScrollableQuanoRen()

    override fun getWidget(): GlanceAppWidget = widget

}
