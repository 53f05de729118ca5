/*
 * Wallpaper category holding packs; validate checks the category id first, then each pack in list
 * order, and stops at the first one that throws.
 */
package com.samsung.sree.server

import android.text.TextUtils
import androidx.annotation.Keep

@Keep
data class ResponseWallpaperCategory(val id: String,
                                     val title: String,
                                     val order:Int,
                                     val wallpapersPack:List<ResponseWallpaperPack>)
{
    fun validate() {
        if (TextUtils.isEmpty(id)) {
            throw RuntimeException("Empty id")
        }
        // An empty pack list passes; each pack checks only its own id.
        for(wallperPack in wallpapersPack){
            wallperPack.validate()
        }
    }
}
