package app.store3

import store.StoreRefreshViewModel

/**
 * Needs productViewModel to be a StoreRefreshViewModel; each event shows a toast.
 */
class StoreDataCollector(private val fragment: StorefrontFragment) {

    // show a toast when a refresh fails
    suspend fun collectRefreshEvents() {
        fragment.productViewModel.refreshEventFlow.collect(StoreFlowCollector(fragment, 2))
    }
}
