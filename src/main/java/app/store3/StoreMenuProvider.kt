/*
 * Hides the store, earnings counter and avatar items in the host menu and handles no item
 * selections.
 */
package app.store3

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.samsung.sree.R

class StoreMenuProvider : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Only the store item is null-checked; the other two are dereferenced directly, so they
        // must exist in the inflated menu.
        val findItem = menu.findItem(R.id.store)
        if (findItem != null) {
            findItem.isVisible = false
        }
        menu.findItem(R.id.earnings_counter).isVisible = false
        menu.findItem(R.id.avatar_icon).isVisible = false
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning false leaves every selection to other handlers.
        return false
    }
}
