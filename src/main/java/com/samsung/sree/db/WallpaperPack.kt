/*
 * Describes one wallpaper pack: display text, icon and preview URLs, and its items, with id marked
 * as primary key.
 */
package com.samsung.sree.db

import androidx.annotation.Keep
import androidx.room.PrimaryKey

/**
 * Only isSelected can change after construction; storeUrl may be null.
 */
@Keep
data class WallpaperPack(
    @PrimaryKey val id: String,
    val title: String,
    val description: String,
    val iconUrl: String,
    val previewUrl: String,
    val wallpapers: List<WallpaperPackItem>,
    val isConfigurable: Boolean,
    val showSize: Boolean,
    val storeUrl: String?,
    var isSelected: Boolean,
)
