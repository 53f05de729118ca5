/*
 * Rounds view corners in the theme's sgg_background color. For a refresh layout under an app bar,
 * it turns the rounding on and off as the bar collapses and expands.
 */
package app.cards.support

import android.content.Context
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.samsung.sree.R
import kotlin.math.abs

object RoundedCornerUtils {

    /**
     * The same corners value is used for both the colored mask and the rounding mask.
     */
    fun applyRoundedCorners(view: View, corners: Int) {
        val backgroundColor = view.context.getBackgroundColor()
        view.semSetRoundedCornerColor(
            corners,
            backgroundColor
        )
        view.semSetRoundedCorners(corners)
    }

    fun applyRoundedCornersWithAppBar(
        refreshLayout: SwipeRefreshLayout,
        appBarLayout: AppBarLayout
    ) {
        val backgroundColor = refreshLayout.context.getBackgroundColor()
        refreshLayout.semSetRoundedCornerColor(3, backgroundColor)
        // Each call registers another listener, so call this once per app bar. The rounding itself
        // waits for the first offset callback.
        appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
                updateRoundedCornersForScroll(refreshLayout, appBar, verticalOffset)
            }
        )
    }

    // Rounds the corners only once the app bar is fully collapsed.
    fun updateRoundedCornersForScroll(
        refreshLayout: SwipeRefreshLayout,
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        // With a totalScrollRange of 200, an offset of -200 rounds with mask 3, while an offset of
        // -150 resets the mask to 0.
        if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            refreshLayout.semSetRoundedCorners(3)
            refreshLayout.postInvalidate()
        } else {
            refreshLayout.semSetRoundedCorners(0)
            refreshLayout.postInvalidate()
        }
    }

    fun Context.getBackgroundColor(): Int {
        val attrs = obtainStyledAttributes(intArrayOf(R.attr.sgg_background))
        try {
            // This throws UnsupportedOperationException when the theme lacks the attribute. The
            // finally block recycles the array on both paths.
            if (attrs.hasValue(0)) {
                return attrs.getColor(0, 0)
            } else {
                throw UnsupportedOperationException()
            }
        } finally {
            attrs.recycle()
        }
    }
}
