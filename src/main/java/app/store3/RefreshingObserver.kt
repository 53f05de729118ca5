/*
 * Mirrors the product view model's refresh state into the fragment's swipe refresh indicator
 * through DepartmentsCollector mode 1.
 */
package app.store3

import kotlinx.coroutines.CoroutineScope

class RefreshingObserver(val fragment: StoreCollectionsFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.productViewModel.refreshStateFlow.collect(DepartmentsCollector(fragment, 1))
    }
}
