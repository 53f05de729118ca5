/*
 * Reacts to app bar scroll offset changes in one of four ways, chosen by branch, with target cast
 * to the type that branch expects. Branch 0 toggles pull-to-refresh on an UpdatesFragment, branch
 * 2 switches a RoundCornerOverlayView between two corner states, and any other branch hands off to
 * RoundedCornerUtils. Branch 1 does the most work: it turns the offset into top and bottom offsets
 * for the scrollable view held by a FloatingToolbarLayout's floatingScrollableManager, storing
 * intermediate values on the layout itself. A mismatched branch and target fails with a
 * ClassCastException at the first cast.
 */
package app.ui2

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cards.support.RoundedCornerUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.Q
import com.google.android.material.appbar.S
import com.google.android.material.appbar.c
import com.google.android.material.appbar.i
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.sree.widget.RoundCornerOverlayView
import kotlin.math.max
import oneui.floatingtop.SkinStyle

/**
 * App bar offset listener; [branch] selects how [target] reacts to the offset.
 */
class AppBarOffsetListener(private val target: Any, private val branch: Int) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        when (branch) {
            0 -> {
                // Pull-to-refresh is only allowed while the app bar is fully expanded
                val fragment = target as UpdatesFragment
                // The viewCreated check runs first, so the fragmentBinding!! dereferences happen
                // only after the view exists. While a refresh is already running, the enabled
                // state is left alone. An active lightbox keeps refresh disabled even at offset 0.
                if (fragment.viewCreated && !fragment.fragmentBinding!!.refreshLayout.isRefreshing()) {
                    fragment.fragmentBinding!!.refreshLayout.setEnabled(!fragment.highlightController!!.lightbox.active && i == 0)
                }
            }
            1 -> {
                val skinStyle = target as SkinStyle
                // Repeated identical offsets are skipped, except 0, which is always processed;
                // e.g. two calls with -40 in a row do work only once, while two calls with 0 both
                // run.
                if (i == 0 || skinStyle.lastOffset != i) {
                    skinStyle.lastOffset = i
                    val oneUISkinStyle = skinStyle as FloatingToolbarLayout
                    // Worked example: a 300 px tall bar at offset -100 stores V = 200; if
                    // appBarLayout.i() gives 250, clamp is 250 - 200 = 50, and if it gives 150 the
                    // negative result -50 is floored to 0.
                    oneUISkinStyle.V = appBarLayout.getHeight() + i
                    val totalScrollRange = appBarLayout.i().toInt()
                    var clamp = totalScrollRange - oneUISkinStyle.V
                    if (clamp < 0) clamp = 0

                    val floatingScrollableManager = oneUISkinStyle.floatingScrollableManager
                    // appBarScrollRange must be stored before the bottom scroll bar offset below,
                    // which reads it back.
                    floatingScrollableManager.appBarScrollRange = totalScrollRange
                    val scrollingViewHelper = floatingScrollableManager.scrollableProvider
                    val scrollable = scrollingViewHelper.getScrollable()
                    scrollable?.seslSetScrollBarTopOffset(clamp)
                    val scrollable2 = scrollingViewHelper.getScrollable()
                    // The bottom scroll bar offset is the sum of the stored scroll range,
                    // bottomInset and bottomOffset. getScrollable() is asked again for each call
                    // and may return null, in which case that call is skipped.
                    scrollable2?.seslSetScrollBarBottomOffset(
                        floatingScrollableManager.appBarScrollRange +
                            floatingScrollableManager.bottomInset +
                            floatingScrollableManager.bottomOffset
                    )

                    oneUISkinStyle.U = if (clamp < 0) 0 else clamp
                    val fadingEdgeManager = oneUISkinStyle.floatingScrollableManager
                    val topClamp = oneUISkinStyle.U
                    val fadingScrollable = fadingEdgeManager.scrollableProvider.getScrollable()
                    fadingScrollable?.seslForceTopFadingEdgeClamped(topClamp)

                    // Only when bit value 4 is set in appBarLayout.Q.c is this layout's measured
                    // height passed as the first argument; otherwise 0 is passed.
                    val bottomPadding = if (appBarLayout.Q.c and 4 != 0) oneUISkinStyle.measuredHeight else 0
                    oneUISkinStyle.floatingScrollableManager.updateOffsets(bottomPadding, oneUISkinStyle.V)

                    // The two paths differ only in whether appBarLayout.i() is subtracted. With S
                    // true, the bottom is height (or measured height) plus top. Otherwise i() is
                    // taken off, e.g. height 300, top -100 and i() 50 give 150 instead of 200.
                    if (appBarLayout.S) {
                        val floatingScrollableManager2 = oneUISkinStyle.floatingScrollableManager
                        val viewBottom = appBarLayout.getHeight() + appBarLayout.getTop()
                        if (floatingScrollableManager2.bottomScrollOffsetEnabled) {
                            val scrollable3 = floatingScrollableManager2.scrollableProvider.getScrollable()
                            scrollable3?.seslSetBottomScrollOffset(viewBottom)
                        }
                        if (totalScrollRange - oneUISkinStyle.V >= 0) {
                            val floatingScrollableManager3 = oneUISkinStyle.floatingScrollableManager
                            val max = max(0, clamp)
                            // Hover top padding is pushed to the scrollable only when the clamped
                            // value changes, so unchanged offsets make no extra call.
                            if (floatingScrollableManager3.hoverTopPadding != max) {
                                floatingScrollableManager3.hoverTopPadding = max
                                val scrollable4 = floatingScrollableManager3.scrollableProvider.getScrollable()
                                scrollable4?.seslSetHoverTopPadding(floatingScrollableManager3.hoverTopPadding)
                            }
                        }
                        val floatingScrollableManager4 = oneUISkinStyle.floatingScrollableManager
                        floatingScrollableManager4.appBarBottom = appBarLayout.getMeasuredHeight() + appBarLayout.getTop()
                        floatingScrollableManager4.updateAppBarBottom()
                    } else {
                        val floatingScrollableManager5 = oneUISkinStyle.floatingScrollableManager
                        val viewBottom2 = (appBarLayout.getHeight() + appBarLayout.getTop() - appBarLayout.i()).toInt()
                        if (floatingScrollableManager5.bottomScrollOffsetEnabled) {
                            val scrollable5 = floatingScrollableManager5.scrollableProvider.getScrollable()
                            scrollable5?.seslSetBottomScrollOffset(viewBottom2)
                        }
                        val floatingScrollableManager6 = oneUISkinStyle.floatingScrollableManager
                        floatingScrollableManager6.appBarBottom =
                            (appBarLayout.getMeasuredHeight() + appBarLayout.getTop() - appBarLayout.i()).toInt()
                        floatingScrollableManager6.updateAppBarBottom()
                    }

                    val scrollable6 = oneUISkinStyle.floatingScrollableManager.scrollableProvider.getScrollable()
                    // Only a scrollable that is a View can be invalidated to redraw with the new
                    // offsets.
                    if (scrollable6 is View) {
                        scrollable6.invalidate()
                    }
                    // g() is called only for a non-zero offset, while o(appBarLayout, false) runs
                    // on every offset that passes the check above.
                    if (i != 0) {
                        oneUISkinStyle.g()
                    }
                    oneUISkinStyle.o(appBarLayout, false)
                }
            }
            2 -> {
                // Round the corners only once the app bar is fully collapsed
                val view = target as RoundCornerOverlayView
                val abs = Math.abs(i)
                val totalScrollRange2 = appBarLayout.totalScrollRange
                // Example: with totalScrollRange 400, offset -400 gives abs 400, which reaches the
                // range and selects state 3; offset -399 selects state 0. Each state is written
                // and the view invalidated only when it differs from the current one.
                if (abs >= totalScrollRange2) {
                    if (view.cornerDrawables.a != 3) {
                        view.cornerDrawables.a = 3
                        view.invalidate()
                    }
                } else if (view.cornerDrawables.a != 0) {
                    view.cornerDrawables.a = 0
                    view.invalidate()
                }
            }
            else -> RoundedCornerUtils.updateRoundedCornersForScroll(target as SwipeRefreshLayout, appBarLayout, i)
        }
    }
}
