package app.store3

class ErrorStateCollector(private val fragment: StorefrontFragment) {

    // when no content is available, hide layout elements and show error state
    suspend fun collectErrors() {
        // Uses type 1, so every emission must be a List.
        fragment.storefrontViewModel.storeFlow.collect(StoreFlowCollector(fragment, 1))
    }
}
