/*
 * A horizontal, looping, page-snapping carousel that fades each card by how much of it is on
 * screen. Scroll state callbacks track whether the user is dragging and which view the snap helper
 * settled on once scrolling stops.
 */
package app.stats.click

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LoopingLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import kotlin.math.max
import kotlin.math.min

class CarouselRecyclerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    RecyclerView(context, attrs, defStyleAttr) {

    val loopingLayoutManager: LoopingLayoutManager = LoopingLayoutManager(context, HORIZONTAL, false)
    val snapHelper = PagerSnapHelper()

    init {
        setLayoutManager(loopingLayoutManager)
        setHasFixedSize(true)
        addItemDecoration(SpacingDecoration(context))
        (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        snapHelper.attachToRecyclerView(this)
    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            SCROLL_STATE_IDLE -> {
                val snapView = snapHelper.findSnapView(layoutManager)
                if (dragging) {
                    dragging = false
                }
                // Recorded only when scrolling settles, so it keeps the last snapped view during
                // drags and flings.
                snappedView = snapView
            }
            SCROLL_STATE_DRAGGING -> {
                dragging = true
            }
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Overlap is the child's width clipped to the list bounds: with list width 1000 and a
            // child from 900 to 1400, this gives 100/500 = 0.2, which is raised to 0.4.
            val overlap = min(width, child.right) - max(0, child.left)
            val visibleFraction = overlap / child.width.toFloat()
            // max fade of 0.6, for just leaving full view
            child.alpha = max(visibleFraction, 0.4f)
        }
    }

    var dragging = false
    var snappedView: View? = null
}
