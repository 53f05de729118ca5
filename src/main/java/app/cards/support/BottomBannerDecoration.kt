/*
 * Sets the RecyclerView's bottom padding once, on the first item offset pass: the banner height if
 * hasBottomBanner is set, otherwise zero. Items get no offsets.
 */
package app.cards.support

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.sree.R

class BottomBannerDecoration : RecyclerView.ItemDecoration() {
    var hasBottomBanner: Boolean = false
    var bottomPaddingApplied: Boolean = false

    // Reserves room for the bottom banner once, as soon as the list has an adapter.
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // This runs for every item, so the flag limits the padding change to one pass. Clear
        // bottomPaddingApplied to apply a changed hasBottomBanner.
        if (bottomPaddingApplied || parent.adapter == null) {
            return
        }
        val bottomPadding = if (hasBottomBanner) {
            view.context.resources.getDimensionPixelOffset(R.dimen.bottom_banner_height)
        } else 0
        parent.setPadding(parent.paddingLeft, parent.paddingTop, parent.paddingRight, bottomPadding)
        bottomPaddingApplied = true
    }
}
