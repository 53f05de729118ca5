package app.cards

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.sree.R

/**
 * A simple `ItemDecoration` to add spacing between items in the `RecyclerView`.
 *
 * @param context The context used to retrieve the spacing dimension resource.
 */
class GoalsCarouselSpacing(context: Context) : RecyclerView.ItemDecoration() {

    // The horizontal spacing between items in the carousel, retrieved from resources.
    val spacing: Int =
        context.resources.getDimensionPixelSize(R.dimen.goals_carousel_spacing)

    /**
     * Sets the horizontal margins for each item in the carousel.
     *
     * @param outRect The offsets to be applied to the item.
     * @param view The view being laid out.
     * @param parent The `RecyclerView` this `ItemDecoration` is attached to.
     * @param state The current state of the `RecyclerView`.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Both sides get the full spacing, so neighbouring items end up twice the spacing apart.
        // For example, 8px gives a 16px gap between items and 8px at each end of the row.
        outRect.right = spacing  // Add spacing to the right side of each item.
        outRect.left = spacing   // Add spacing to the left side of each item.
    }
}
