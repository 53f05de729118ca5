package goalslist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import scroll.ScrollHelper

/** Space between the items of a list, and the screen's edge space above the first and below the last. */
class SpacingDecoration(private val scrollHelper: ScrollHelper) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.top = if (position == 0) scrollHelper.edgeSpacing else scrollHelper.itemSpacing
        outRect.bottom = if (position == count - 1) scrollHelper.edgeSpacing else 0
    }
}
