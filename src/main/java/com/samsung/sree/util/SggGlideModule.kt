/*
 * Plugs the memory and disk caches held by BitmapLoader into Glide, so Glide loads use the same
 * caches as BitmapLoader.
 */
package com.samsung.sree.util

import android.content.Context
import com.bumptech.glide.GlideBuilder
import app.core4.BitmapLoader
import com.bumptech.glide.module.AppGlideModule

class SggGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setMemoryCache(BitmapLoader.memoryCache)
        builder.setDiskCache(BitmapLoader.diskCache)
    }
}
