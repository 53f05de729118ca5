/*
 * Click handler for a wallpaper pack. When selection is enabled, it looks up the pack's category
 * in the view model and passes the category id (possibly null) and the pack id to onSelectPack;
 * otherwise it calls onDisabled.
 */
package app.wallpaper.ui

import androidx.compose.runtime.State
import app.art.model.WallpaperCategoryModel
import app.art.model.WallpaperPackModel
import packs.PackViewModel

class PackClickAction(
    private val selectionEnabled: State<Boolean?>,
    private val onSelectPack: (String?, String) -> Unit,
    private val model: PackViewModel,
    private val pack: WallpaperPackModel,
    private val onDisabled: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // A null state takes the disabled branch, the same as false.
        if (selectionEnabled.value == true) {
            val category: WallpaperCategoryModel? = model.findCategory(pack.id)
            onSelectPack(category?.id, pack.id)
        } else {
            onDisabled()
        }
    }
}
