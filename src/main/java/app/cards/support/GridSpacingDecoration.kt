/*
 * Adds a bottom gap of cardSpacing below every card. In a staggered grid it also sets left and
 * right insets from precomputed column bounds.
 */
package app.cards.support

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager2
import app.core4.AppUtils
import com.samsung.sree.R

class GridSpacingDecoration2(context: Context, val spanCount: Int) : RecyclerView.ItemDecoration() {
    val cardSpacing: Int
    /**
     * The bounds are read in pairs per column: the left inset at 2 * column and the right inset at
     * 2 * column + 1, so the array needs 2 * spanCount entries.
     */
    val edgeOffsets: IntArray

    init {
        cardSpacing = context.resources.getDimensionPixelSize(R.dimen.card_container_card_spacing)
        val columnSpace =
            context.resources.getDimensionPixelSize(R.dimen.card_container_column_spacing)
        edgeOffsets = AppUtils.computeSegmentBounds(spanCount, columnSpace)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (spanCount > 1) {
            try {
                val lp = view.layoutParams as StaggeredGridLayoutManager2.LayoutParams
                val spanIndex = lp.spanIndex
                val count = lp.spanCount
                // A card in column 1 spanning one column uses entries 2 and 3. A card in column 0
                // spanning two columns uses entries 0 and 3.
                outRect.set(
                    edgeOffsets[spanIndex * 2], 0, edgeOffsets[(spanIndex + count) * 2 - 1],
                    cardSpacing
                )
            } catch (e: Exception) {
                // Layout params of another type, or an index outside the array, fall back to the
                // bottom gap alone.
                outRect.bottom = cardSpacing
            }
        } else {
            outRect.bottom = cardSpacing
        }
    }
}
