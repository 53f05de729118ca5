/*
 * A MenuProvider whose kind selects one of two screens. Kind 0 inflates the wallpaper manager menu
 * and opens the store's wallpapers section. Other kinds hide items in a menu already inflated
 * elsewhere and open store collections when home is pressed. The fragment is cast to the type that
 * matches kind, so a mismatched pairing throws ClassCastException.
 */
package app.wallpaper.ui

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment

import com.samsung.sree.R
import com.samsung.sree.ui.MainActivity

import app.di.PrefKey

import app.store3.StoreCollectionsFragment

class ToolbarMenuProvider(val fragment: Fragment, val kind: Int) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        when (kind) {
            0 -> {
                menuInflater.inflate(R.menu.wallpaper_manager_menu, menu)
                // The store item stays visible only while the store-available preference is true.
                if (PrefKey.IS_STORE_AVAILABLE.getBoolean().not()) {
                    menu.findItem(R.id.store_toolbar)?.setVisible(false)
                }
            }

            else -> {
                menu.findItem(R.id.store)?.setVisible(false)
                // Unlike the store item, these two items must be present in the menu, because
                // findItem's result is used without a null check.
                menu.findItem(R.id.earnings_counter).setVisible(false)
                menu.findItem(R.id.avatar_icon).setVisible(false)
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (kind) {
            0 -> {
                if (menuItem.itemId == R.id.store_toolbar) {
                    MainActivity.launchStore((fragment as WallpaperManagerFragment).requireContext(), "wallpapers", "my")
                }
                // Every selection returns true with kind 0, including items other than the store
                // item.
                return true
            }
            else -> {
                if (menuItem.itemId == android.R.id.home) {
                    MainActivity.launchStore((fragment as StoreCollectionsFragment).requireContext(), "collections", null)
                    return true
                }
                // Items other than home are left unhandled, so other menu handlers can process
                // them.
                return false
            }
        }
    }
}
