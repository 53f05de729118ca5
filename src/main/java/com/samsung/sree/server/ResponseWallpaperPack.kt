/*
 * Wallpaper pack with its items, display flags and an optional store URL; validate checks only the
 * id, so the items, URLs and flags pass unchecked.
 */
package com.samsung.sree.server

import android.text.TextUtils
import androidx.annotation.Keep

@Keep
data class ResponseWallpaperPack(val id: String,
                                 val title: String,
                                 val description: String,
                                 val iconUrl: String,
                                 val previewUrl: String,
                                 val wallpapers:List<ResponseWallpaperPackItem>,
                                 val showSize:Boolean,
                                 val isConfigurable:Boolean,
                                 val isSelectedByDefault:Boolean,
                                 val storeUrl:String?)
{
    /**
     * ResponseWallpaperCategory.validate calls this for each of its packs, so one pack with an
     * empty id makes the whole category fail.
     */
    fun validate() {
        // Only null or "" fail here; an id made of spaces passes.
        if (TextUtils.isEmpty(id)) {
            throw RuntimeException("Empty id")
        }
    }
}
