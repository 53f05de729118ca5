/*
 * Describes one wallpaper in a pack, including its lock state.
 */
package com.samsung.sree.db

import androidx.annotation.Keep

/**
 * isSoldOut is false unless a value is passed.
 */
@Keep
data class WallpaperPackItem(
    val id: String,
    val iconUrl: String?,
    val isLocked: Boolean,
    val unlockAction: String?,
    var isSelected: Boolean,
    var isSoldOut: Boolean = false,
)
