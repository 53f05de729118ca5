package app.store3

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.samsung.sree.store.presentation.ui.StoreProductDetailsActivity
import kotlinx.coroutines.CoroutineScope

class ProductDetailsCollector(
    private val activity: StoreProductDetailsActivity,
    private val layout: SwipeRefreshLayout,
) : suspend (CoroutineScope) -> Unit {

    // Mirrors the refresh state of the cards view model onto the swipe layout
    override suspend fun invoke(scope: CoroutineScope) {
        // Each emitted value overwrites the spinner state, so the layout tracks the latest refresh
        // state while this coroutine runs.
        activity.cardsViewModel.refreshStateFlow.collect { refreshing ->
            layout.isRefreshing = refreshing
        }
    }
}
