/*
 * Turns flow emissions into updates of a store collections screen, with one collector per flow and
 * its mode fixed at construction. Department lists are narrowed by the collection's
 * comma-separated whitelist, which is loaded from the local database. The result goes to the
 * fragment's adapter with 64-bit item ids, and the pager moves once to a requested tab. The layout
 * branch records in the view model whether anything has loaded, and the toast branch reads that
 * flag to choose its message, so the last layout emission decides which error text later toasts
 * show.
 */
package app.store3

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.room.util.performSuspending
import app.core4.AppUtils
import app.store.model.StoreCollection
import app.store.model.StoreDepartment
import app.store2.StoreRepository
import com.samsung.sree.R
import com.samsung.sree.db.DbActionFunction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shared collector for the flows of [StoreCollectionsFragment], selected by [mode]:
 * 0 shows the departments of the collection, 1 updates the refresh indicator,
 * 2 switches between content and error layout, any other value shows an error toast.
 */
class DepartmentsCollector(
    val fragment: StoreCollectionsFragment,
    val mode: Int
) : FlowCollector<Any?> {

    /**
     * Runs on every list emission: it reloads the collection each time, so whitelist changes take
     * effect on the next emission.
     */
    suspend fun updateDepartments(list: List<StoreDepartment>) {
        var departments = list
        val storeRepository = fragment.collectionsViewModel.storeRepository
        val collectionId = fragment.collectionId
        val collection = performSuspending(
            (storeRepository as StoreRepository).localSource.db,
            true,
            false,
            DbActionFunction(collectionId, 19)
        ) as StoreCollection?
        val whitelist = collection?.departmentsWhitelist
        // Only the departments named in the collection's whitelist are shown, if it has one
        if (!TextUtils.isEmpty(whitelist)) {
            // Ids must match the whitelist entries exactly; split keeps any spaces around the
            // commas, so an entry " a" does not match id "a".
            val allowedIds = whitelist!!.split(",")
            departments = departments.filter { allowedIds.contains(it.id) }
        }
        if (departments.isEmpty()) {
        }
        val adapter = fragment.adapter
        val id = fragment.collectionId
        adapter.departments = departments
        // Item id: low 32 bits from the id's hash, high 32 bits from the reversed id's hash
        adapter.itemIds = departments.map { department ->
            val key = department.id
            (key.hashCode().toLong() and 0xffffffffL) or
                (StringBuilder(key).reverse().toString().hashCode().toLong() shl 32)
        }
        adapter.notifyDataSetChanged()
        adapter.collectionId = id
        val tab = fragment.tab
        // The loop finds the position of the department whose id equals the requested tab, or -1
        // if none matches.
        if (tab != null && tab.length != 0) {
            val iterator = departments.iterator()
            var index = 0
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1
                    break
                }
                if (iterator.next().id == fragment.tab) {
                    break
                }
                index++
            }
            if (index != -1) {
                fragment.viewPager.setCurrentItem(index)
            }
            // Clearing the tab makes the jump happen once, so later emissions keep the page the
            // user is on.
            fragment.tab = null
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> updateDepartments(value as List<StoreDepartment>)
            1 -> fragment.refreshLayout.setRefreshing(value as Boolean)
            2 -> {
                val items = value as List<*>
                // An empty list counts as not loaded and shows the error layout in place of the
                // pager and tabs.
                fragment.collectionsViewModel.hasLoaded = !items.isEmpty()
                fragment.errorLayout.visibility =
                    if (fragment.collectionsViewModel.hasLoaded) View.GONE else View.VISIBLE
                fragment.viewPager.visibility =
                    if (fragment.collectionsViewModel.hasLoaded) View.VISIBLE else View.GONE
                fragment.tabLayout.visibility =
                    if (fragment.collectionsViewModel.hasLoaded) View.VISIBLE else View.GONE
            }
            else -> Toast.makeText(
                AppUtils.appContext,
                if (fragment.collectionsViewModel.hasLoaded) R.string.store_refresh_error_message else R.string.action_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
