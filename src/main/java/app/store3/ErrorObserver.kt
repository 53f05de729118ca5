/*
 * Collects the product view model's refresh events and shows each one as an error toast through
 * the default branch of DepartmentsCollector.
 */
package app.store3

import kotlinx.coroutines.CoroutineScope

class ErrorObserver(val fragment: StoreCollectionsFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.productViewModel.refreshEventFlow.collect(DepartmentsCollector(fragment, 3))
    }
}
