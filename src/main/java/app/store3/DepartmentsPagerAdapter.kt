/*
 * Pages the store departments with ViewPager2 and labels each TabLayout tab. Setting departments
 * also rebuilds itemIds. getItemId and containsItem read those ids, which FragmentStateAdapter
 * uses to decide which page fragments to keep or drop when the list changes. Each page is a
 * StoreDepartmentFragment that receives its department id, its position and the current
 * collectionId.
 */
package app.store3

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.store.model.StoreDepartment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class DepartmentsPagerAdapter(fragment: StoreCollectionsFragment) : FragmentStateAdapter(fragment), TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Filled with the departments (by their setter and by DepartmentsCollector, same formula), so it stays
     * index-aligned with them.
     */
    var itemIds: List<Long> = emptyList()
    var departments: List<StoreDepartment> = emptyList()
        set(value) {
            // Uses the same 64-bit formula as DepartmentTabsLoader. The low half is the id's
            // hashCode and the high half is the reversed id's hashCode.
            itemIds = value.map {
                it.id.hashCode().toLong() and 0xffffffff or ((it.id.reversed().hashCode().toLong() shl 32))
            }
            field = value
        }
    private val activity = fragment.requireActivity()

    var collectionId: String? = null

    init {
        // The saved page state is restored only once the adapter has departments, so an early
        // empty list does not consume it.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The department name is a string resource id, which is resolved against the activity.
        tab.text = activity.getString(departments[position].name)
    }

    override fun containsItem(itemId: Long): Boolean {
        // With no departments loaded, every id is reported as present, so no existing page
        // fragment is dropped.
        if (departments.isEmpty()) return true
        return itemIds.find { it == itemId } != null
    }

    override fun createFragment(position: Int): Fragment {
        val f = StoreDepartmentFragment()
        // collectionId is read when each page is created, so setting it afterwards does not change
        // pages that already exist.
        f.arguments = bundleOf(
            "store_department_id" to departments[position].id,
            "pos" to position,
            "store_collection_id" to collectionId
        )
        return f
    }

    override fun getItemCount() = departments.size

    override fun getItemId(position: Int) = itemIds[position]
}
