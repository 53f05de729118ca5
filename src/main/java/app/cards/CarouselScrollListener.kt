package app.cards

import androidx.recyclerview.widget.RecyclerView
import com.samsung.sree.analytics.Event
import analytics.AnalyticsManager

/**
 * Logs the carousel scroll event once, on the first drag.
 * The [CarouselBinder.restored] flag prevents this logic
 * from re-firing on subsequent scroll change state.
 */
class CarouselScrollListener(val binding: CarouselBinder) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // Only the start of a drag counts; idle and settling states never log. Once restored is
        // set, this binder does not log again.
        if (!binding.restored && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            binding.restored = true
            AnalyticsManager.logEvent(Event.GENERATION_17_CAROUSEL_SCROLLED, null)
        }
    }
}
