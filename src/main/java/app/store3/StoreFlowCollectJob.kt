package app.store3

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the departments of the collection and hands them to the adapter.
 */
class StoreFlowCollectJob(val fragment: StoreCollectionsFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Mode 0 passes each emitted department list to updateDepartments.
        fragment.collectionsViewModel.categoriesState.collect(DepartmentsCollector(fragment, 0))
    }
}
