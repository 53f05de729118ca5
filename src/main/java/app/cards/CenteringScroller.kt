/*
 * Smooth scroller for a RecyclerView that always brings the target item to the middle of the
 * visible area, at a speed set by mode. The one-argument constructor uses mode 2.
 */
package app.cards

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class CenteringScroller(context: Context, val mode: Int) :
    LinearSmoothScroller(context) {
    constructor(context: Context) : this(context, 2)

    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        // snapPreference is ignored. For example, a box from 0 to 1000 and a view from 1200 to
        // 1400 give centres of 500 and 1300, so the view must move by -800.
        val boxCenter: Int = (boxEnd - boxStart) / 2 + boxStart
        val viewCenter = (viewEnd - viewStart) / 2 + viewStart
        return boxCenter - viewCenter
    }

    // Mode 2 scrolls ten times slower per pixel than the other modes
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return when (mode) {
            2 -> 0.1f
            else -> 0.01f
        }
    }
}
