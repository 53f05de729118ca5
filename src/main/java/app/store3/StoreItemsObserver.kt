/*
 * Feeds the collections UI state into DepartmentsCollector mode 2, which switches between the
 * content and error layouts.
 */
package app.store3

import kotlinx.coroutines.CoroutineScope

class StoreItemsObserver(val fragment: StoreCollectionsFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.collectionsViewModel.uiState.collect(DepartmentsCollector(fragment, 2))
    }
}
