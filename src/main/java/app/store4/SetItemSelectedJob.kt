/*
 * Selects or deselects the wallpapers of the pack with the given id, leaving locked wallpapers
 * unselected. It then stores the pack's category with insert.
 */
package app.store4

import app.art.model.WallpaperCategoryModel
import packs.PackViewModel

class SetItemSelectedJob(private val owner: PackViewModel, private val itemId: String, private val isSelected: Boolean) {
    suspend fun run() {
        val group: WallpaperCategoryModel? = owner.findCategory(itemId)
        val pack = group?.wallpapersPack?.firstOrNull { c -> c.id == itemId }
        pack?.let {
            it.wallpapers.forEach { wallpaper ->
                wallpaper.isSelected = isSelected && !wallpaper.isLocked
            }
            // A pack counts as selected only if at least one of its wallpapers ended up selected.
            // Selecting a pack whose wallpapers are all locked leaves it unselected.
            pack.isSelected = it.wallpapers.any { wallpaper -> wallpaper.isSelected }
        }
        // Insert runs whenever a category was found, even if it has no pack with this id.
        if (group != null) {
            owner.wallpaperRepository.insert(group)
        }
    }
}
