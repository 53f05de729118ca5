package app.store3

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.samsung.sree.store.presentation.ui.StoreProductDetailsActivity

/** Shows the refresh state of the product details' cards in the pull-to-refresh indicator. */
suspend fun productDetailsCollector(activity: StoreProductDetailsActivity, swipeRefreshLayout: SwipeRefreshLayout) {
    activity.cardsViewModel.refreshStateFlow.collect { swipeRefreshLayout.isRefreshing = it }
}
