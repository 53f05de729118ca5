/*
 * Wallpaper pack holding its items; mutating isSelected, or any item's mutable flags, changes this
 * pack's equals and hashCode.
 */
package app.art.model

data class WallpaperPackModel(
    val id: String,
    val title: String,
    val description: String,
    val iconUrl: String,
    val previewUrl: String,
    val wallpapers: List<WallpaperPackItemModel>,
    val isConfigurable: Boolean,
    val showSize: Boolean,
    val storeUrl: String?,
    var isSelected: Boolean
)
