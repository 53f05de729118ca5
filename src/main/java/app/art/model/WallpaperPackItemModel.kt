/*
 * One pack item; mutating isSelected or isSoldOut changes equals and hashCode.
 */
package app.art.model

data class WallpaperPackItemModel(
    val id: String,
    val iconUrl: String?,
    val isLocked: Boolean,
    val unlockAction: String?,
    var isSelected: Boolean,
    var isSoldOut: Boolean)
