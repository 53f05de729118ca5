/*
 * Gives the storefront adapter one stable id per department, then selects the tab requested in the
 * fragment arguments.
 */
package app.store3

import app.store.model.StoreDepartment

class DepartmentTabsLoader(
    private val departments: ArrayList<StoreDepartment>,
    private val fragment: StorefrontFragment
) {

    fun load() {

        // Set the tabs to show

        fragment.adapter.departmentIds = departments.map {

            // The low 32 bits come from the id's hashCode, masked so sign extension is dropped,
            // and the high 32 bits come from the reversed id's hashCode. For example, "ab" gives
            // 3105 low and 3135 ("ba") high.
            it.id.hashCode().toLong() and 0xffffffff or ((it.id.reversed().hashCode().toLong() shl 32))

        }

        fragment.adapter.notifyDataSetChanged()

        val arg = fragment.arguments ?: return
        val tab = arg.getString("tab")
        val fallback = arg.getString("fallback")
        // Without a requested tab or without departments, the keys stay in place so that a later
        // load can still apply them.
        if (tab.isNullOrEmpty() || departments.isEmpty()) return

        var pos = departments.indexOfFirst { it.id == tab }
        if (pos == -1) pos = departments.indexOfFirst { it.id == fallback }
        if (pos != -1)
            // The fallback is used only when the tab id matches no department. The page changes
            // without animation.
            fragment.viewPager.setCurrentItem(pos, false)
        // Removing the keys makes the selection apply once, so later reloads keep the user's tab.
        arg.remove("tab")
        arg.remove("fallback")
    }
}
