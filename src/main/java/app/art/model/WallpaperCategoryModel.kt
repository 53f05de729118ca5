package app.art.model

/**
 * Pack entries are untyped Any; equality compares the whole list contents.
 */
data class WallpaperCategoryModel(
    val id: String,
    val title: String,
    val order: Int,
    val wallpapersPack: List<Any>
)
