package app.cards

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.sree.R

/**
 * Adds consistent left/right spacing for Generation carousel items.
 *
 * @param context Context used to resolve the spacing dimension resource.
 */
class GenerationCarouselSpacing(context: Context) : RecyclerView.ItemDecoration() {


    /**
     * Horizontal spacing, in pixels, between carousel items.
     */
    val spacing: Int =
        context.resources.getDimensionPixelSize(R.dimen.generation_carousel_spacing)

    /**
     * Applies left/right offsets to every item.
     *
     * @param outRect Offsets to apply to the item.
     * @param view The laid out view.
     * @param parent The parent `RecyclerView`.
     * @param state The current `RecyclerView` state.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The same value on both sides makes gaps between items double the edge inset. A spacing
        // of 12px leaves 24px between items and 12px at each end.
        outRect.right = spacing
        outRect.left = spacing
    }
}
