/*
 * Marks the current pack's wallpapers as sold out when their ids match sold-out store products,
 * then publishes them to itemsFlow after two sorts.
 */
package app.store4

import app.store2.StoreRepository
import app.sync.SortComparator
import kotlinx.coroutines.flow.update

class ArtLoadCoroutine(private val viewModel: ArtViewModelState) {
    suspend fun run() {
        val soldOutProductIds = (viewModel.storeRepository as StoreRepository).localSource.getStoreProducts()
            .filter { it.soldOut }.map { it.id }
        // This overwrites the view model's selectedIds with the sold-out ids.
        viewModel.selectedIds = soldOutProductIds
        // sortedWith is stable, so the later comparator decides the order and the earlier one only
        // breaks its ties. A null current item publishes an empty list.
        viewModel.itemsFlow.update {
            val item = viewModel.currentItem
            item?.wallpapers
                ?.map {
                    if (viewModel.selectedIds.contains(it.id)) {
                        it.isSoldOut = true
                    }
                    it.copy()
                }
                ?.sortedWith(SortComparator(9))
                ?.sortedWith(SortComparator(10))
                ?: emptyList()
        }
    }
}
