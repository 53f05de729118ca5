/*
 * One wallpaper pack entry from a server response, kept intact under code shrinking.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
data class ResponseWallpaperPackItem(
    val id: String,
    val iconUrl: String?,
    val isLocked: Boolean = false,
    val unlockAction: String?
)
