/*
 * Gives every card the same left and right inset. In a multi-column grid that inset is the average
 * of two column bounds; otherwise it is zen_card_horizontal_space.
 */
package app.cards.support

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core4.AppUtils
import com.samsung.sree.R

class ZenSpacingDecoration(context: Context, val spanCount: Int) :
    RecyclerView.ItemDecoration() {

    val horizontalSpace: Int
    val edgeOffsets: IntArray

    init {
        val resources = context.resources
        horizontalSpace = resources.getDimensionPixelSize(R.dimen.zen_card_horizontal_space)
        val columnSpace = resources.getDimensionPixelSize(R.dimen.card_container_column_spacing)
        edgeOffsets = AppUtils.computeSegmentBounds(spanCount, columnSpace)
    }

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Top and bottom offsets are never set here.
        if (spanCount > 1) {
            // Average of the two bounds around the last column gap.
            val index = ((spanCount - 1) * 2)
            // With spanCount 3 the index is 4, so the padding is (edgeOffsets[4] + edgeOffsets[3])
            // / 2, with integer division dropping any remainder.
            val padding = (edgeOffsets[index] + edgeOffsets[index - 1]) / 2
            outRect.right = padding
            outRect.left = padding
        } else {
            outRect.right = horizontalSpace
            outRect.left = horizontalSpace
        }
    }
}
