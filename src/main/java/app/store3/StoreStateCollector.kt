package app.store3

import store.StoreRefreshViewModel

/**
 * Throws ClassCastException unless productViewModel is a StoreRefreshViewModel.
 */
class StoreStateCollector(private val fragment: StorefrontFragment) {

    // update storefront store refreshing state (spinner)
    suspend fun collectState() {
        fragment.productViewModel.refreshStateFlow.collect(StoreFlowCollector(fragment, 0))
    }
}
