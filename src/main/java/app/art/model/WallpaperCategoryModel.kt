package app.art.model

/**
 * Equality compares the whole list of packs.
 */
data class WallpaperCategoryModel(
    val id: String,
    val title: String,
    val order: Int,
    val wallpapersPack: List<WallpaperPackModel>
)
