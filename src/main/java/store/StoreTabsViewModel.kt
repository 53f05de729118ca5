/*
 * Exposes the store's tabs, fixed at creation to four departments in display order, and a flow of
 * the locally stored store data. hasContent is set from outside.
 */
package store

import androidx.lifecycle.ViewModel
import app.store.model.StoreDepartment
import app.store2.StoreRepository
import com.samsung.sree.R
import kotlinx.coroutines.flow.distinctUntilChanged

class StoreTabsViewModel(storeRepository: StoreRepository) : ViewModel() {
    val tabs = ArrayList<StoreDepartment>()
    private var initialized = false
    /** Whether the last product list had any product; the refresh error message depends on it. */
    var hasContent = false
    /**
     * distinctUntilChanged compares by equals, so re-emitting an equal store value does not reach
     * collectors.
     */
    val storeFlow = storeRepository.localSource.observeStore().distinctUntilChanged()

    init {
        tabs.add(StoreDepartment("collections", R.string.collection, 1L))
        tabs.add(StoreDepartment("wallpapers", R.string.wallpapers, 2L))
        tabs.add(StoreDepartment("watchfaces", R.string.watchfaces, 3L))
        tabs.add(StoreDepartment("my", R.string.my_gifts, 4L))
    }
}
