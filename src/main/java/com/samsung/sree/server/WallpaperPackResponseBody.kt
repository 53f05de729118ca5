/*
 * Validates a wallpaper categories response: base checks run first, then each category validates
 * itself. A null list throws IOException; an empty list passes.
 */
package com.samsung.sree.server

import java.io.IOException

class WallpaperPackResponseBody : BasicResponseBody() {

    var wallpaperCategories: List<ResponseWallpaperCategory>? = null

    @Throws(IOException::class)
    public override fun validate() {
        super.validate()
        wallpaperCategories?.let {
            it.forEach { pack -> pack.validate() }
        } ?: throw IOException("Missing Wallpaper Packs")
    }
}
