/*
 * A wallpaper category with its id, title, sort order and packs, as DonationDao.getCategories
 * returns it.
 */
package com.samsung.sree.db

data class WallpaperCategory(
    val id: String,
    val title: String,
    val order: Int,
    val wallpapersPack: List<WallpaperPack>
) {
    /**
     * Prints the packs through the list's own toString.
     */
    override fun toString(): String {
        return "WallpaperCategory(" +
                "id=$id" +
                ", title=$title" +
                ", order=$order" +
                ", wallpapersPack=$wallpapersPack" +
                ")"
    }
}
