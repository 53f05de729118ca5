/*
 * Holds the store screen's fixed list of departments and a flow of stored products from the
 * repository's local source.
 */
package store

import androidx.lifecycle.ViewModel
import app.store.model.StoreDepartment
import app.store2.StoreRepository
import app.store2.StoreRepository as StoreRepositoryImpl
import com.samsung.sree.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

class StoreViewModel(val storeRepository: StoreRepository) : ViewModel() {
    val categories = ArrayList<StoreDepartment>()
    /**
     * Emits the list object once. Departments added later are not re-emitted, though they show up
     * in that same list.
     */
    val categoriesState = flow { emit(categories) }
    /**
     * distinctUntilChanged drops an emission equal to the one before it.
     */
    val uiState = (storeRepository as StoreRepositoryImpl).localSource.observeStoreProducts().distinctUntilChanged()
    var hasLoaded = false

    init {
        // Three departments are added in order, with ids 1, 2 and 3: all, wallpapers and
        // watchfaces.
        categories.add(
            StoreDepartment(
                "all",
                R.string.all,
                1L
            )
        )
        categories.add(
            StoreDepartment(
                "wallpapers",
                R.string.wallpapers,
                2L
            )
        )
        categories.add(
            StoreDepartment(
                "watchfaces",
                R.string.watchfaces,
                3L
            )
        )
    }
}
