/*
 * Copies a wallpaper category tree in either direction, field by field, rebuilding every pack and
 * every pack's items in their list order.
 */
package wallpaper

import app.art.model.WallpaperCategoryModel
import app.art.model.WallpaperPackItemModel
import app.art.model.WallpaperPackModel
import com.samsung.sree.db.WallpaperCategory
import com.samsung.sree.db.WallpaperPack
import com.samsung.sree.db.WallpaperPackItem

/** Converts the stored wallpaper categories to the models the screens show, and back. */
object WallpaperCategoryMapper {
    /**
     * The constructors are called with positional arguments, so a field added to a model or an
     * entity must go at the same index in both functions, or values of matching types would land
     * in the wrong field.
     */
    @JvmStatic
    fun toModel(category: WallpaperCategory) = WallpaperCategoryModel(
        category.id, category.title, category.order,
        category.wallpapersPack.map { pack ->
            WallpaperPackModel(
                pack.id, pack.title, pack.description, pack.iconUrl, pack.previewUrl,
                pack.wallpapers.map { WallpaperPackItemModel(it.id, it.iconUrl, it.isLocked, it.unlockAction, it.isSelected, it.isSoldOut) },
                pack.isConfigurable, pack.showSize, pack.storeUrl, pack.isSelected
            )
        }
    )

    /**
     * The mirror of toModel with the same argument order, so a round trip puts every copied field
     * back where it came from.
     */
    @JvmStatic
    fun toEntity(category: WallpaperCategoryModel) = WallpaperCategory(
        category.id, category.title, category.order,
        category.wallpapersPack.map { pack ->
            WallpaperPack(
                pack.id, pack.title, pack.description, pack.iconUrl, pack.previewUrl,
                pack.wallpapers.map { WallpaperPackItem(it.id, it.iconUrl, it.isLocked, it.unlockAction, it.isSelected, it.isSoldOut) },
                pack.isConfigurable, pack.showSize, pack.storeUrl, pack.isSelected
            )
        }
    )
}
