package store

import androidx.lifecycle.ViewModel
import app.store.model.StoreDepartment
import app.store2.StoreRepository
import com.samsung.sree.R
import kotlinx.coroutines.flow.distinctUntilChanged

class StoreTabsViewModel(storeRepository: StoreRepository) : ViewModel() {
    val tabs = ArrayList<StoreDepartment>()
    private var initialized = false
    /**
     * Consecutive equal store values are dropped, so observers skip redundant updates.
     */
    val storeFlow = storeRepository.localSource.observeStore().distinctUntilChanged()

    /**
     * The tabs are fixed and kept in index order 1 to 4.
     */
    init {
        tabs.add(StoreDepartment(objectId = "collections", title = R.string.collection, index = 1L))
        tabs.add(StoreDepartment(objectId = "wallpapers", title = R.string.wallpapers, index = 2L))
        tabs.add(StoreDepartment(objectId = "watchfaces", title = R.string.watchfaces, index = 3L))
        tabs.add(StoreDepartment(objectId = "my", title = R.string.my_gifts, index = 4L))
    }
}
