/*
 * Supplies a ViewPager2 with one StoreDepartmentFragment page per department and titles the linked
 * tabs through TabLayoutMediator. Page count, fragments and tab titles come from departments,
 * while item ids come from departmentIds, which must match departments position by position before
 * pages are requested.
 */
package app.store3

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.store.model.StoreDepartment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class DepartmentPagerAdapter(
    private val departments: ArrayList<StoreDepartment>,
    fragment: StorefrontFragment
) : FragmentStateAdapter(fragment),
    TabLayoutMediator.TabConfigurationStrategy {
    private val activity: FragmentActivity = fragment.requireActivity()
    /**
     * Starts empty, so getItemId throws until ids are assigned.
     */
    var departmentIds: List<Long> = emptyList()

    init {
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override fun getItemCount(): Int = departments.size

    override fun createFragment(position: Int): Fragment = StoreDepartmentFragment().apply {
        arguments = bundleOf("store_department_id" to departments[position].id, "pos" to position)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The name field holds a string resource id, resolved through the host activity.
        tab.text = activity.getString(departments[position].name)
    }

    override fun getItemId(position: Int): Long = departmentIds[position]

    override fun containsItem(itemId: Long): Boolean {
        // With no departments every id counts as present, so existing fragments are not dropped.
        return if (departments.isEmpty()) {
            true
        } else {
            departmentIds.any { it == itemId }
        }
    }
}
