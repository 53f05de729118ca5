// Stand-in for Samsung's One UI floating toolbar (part of its Material fork, which no registry serves): a plain
// FrameLayout that sits below the visible part of the app bar. Only the members that the app's offset listener
// (app.ui2.AppBarOffsetListener, kind 1) uses: V the visible app bar height, U the top fading edge clamp, the
// manager that passes offsets on to the scrolling content, g() stopping a move and o() placing the toolbar.
package com.google.android.material.oneui.floatingactioncontainer

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout
import oneui.floatingtop.SkinStyle

open class FloatingToolbarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SkinStyle(context, attrs) {
    @JvmField var V = 0
    @JvmField var U = 0
    @JvmField val floatingScrollableManager = FloatingScrollableManager()

    fun g() {
        animate().cancel()
    }

    fun o(appBarLayout: AppBarLayout, animate: Boolean) {
        val y = (appBarLayout.top + appBarLayout.height - top).toFloat()
        if (animate) animate().translationY(y) else translationY = y
    }

    /** The scrolling content below the bar, as far as the toolbar moves it. */
    interface Scrollable {
        fun seslSetScrollBarTopOffset(offset: Int)
        fun seslSetScrollBarBottomOffset(offset: Int)
        fun seslForceTopFadingEdgeClamped(offset: Int)
        fun seslSetBottomScrollOffset(offset: Int)
        fun seslSetHoverTopPadding(padding: Int)
    }

    class ScrollableProvider {
        @JvmField var scrollable: Scrollable? = null
        fun getScrollable(): Scrollable? = scrollable
    }

    class FloatingScrollableManager {
        @JvmField val scrollableProvider = ScrollableProvider()
        @JvmField var appBarScrollRange = 0
        @JvmField var bottomInset = 0
        @JvmField var bottomOffset = 0
        @JvmField var topOffset = 0
        @JvmField var bottomScrollOffsetEnabled = true
        @JvmField var hoverTopPadding = 0
        @JvmField var appBarBottom = 0

        fun updateOffsets(bottom: Int, top: Int) {
            bottomOffset = bottom
            topOffset = top
            scrollableProvider.getScrollable()?.seslSetScrollBarBottomOffset(appBarScrollRange + bottomInset + bottomOffset)
        }

        fun updateAppBarBottom() {
            if (bottomScrollOffsetEnabled) scrollableProvider.getScrollable()?.seslSetBottomScrollOffset(appBarBottom)
        }
    }
}
