package scroll

import android.content.Context

/** Sizes of a list on the round watch screen: the space above the first and below the last item, so that they can scroll to the middle. */
class ScrollHelper(context: Context) {
    val edgeSpacing: Int = context.resources.displayMetrics.heightPixels / 4
    val itemSpacing: Int = (4 * context.resources.displayMetrics.density).toInt()
}
