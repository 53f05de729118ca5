/*
 * Adds the same horizontal inset on both sides of every carousel card, read once from a dimension
 * resource.
 */
package app.stats.click

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.sree.R

class SpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    val spacing = context.resources.getDimensionPixelSize(R.dimen.stats_carousel_spacing)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Both sides get spacing, so adjacent cards sit twice spacing apart.
        outRect.left = spacing
        outRect.right = spacing
    }


}
