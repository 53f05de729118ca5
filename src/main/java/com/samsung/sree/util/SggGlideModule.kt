package com.samsung.sree.util

import android.content.Context
import com.bumptech.glide.g
import app.core4.BitmapLoader
import support.DonationSpacing

class SggGlideModule : DonationSpacing() {
    /**
     * Both caches are taken from BitmapLoader rather than being built here.
     */
    override fun applyOptions(context: Context, builder: g) {
        builder.d = BitmapLoader.memoryCache
        builder.f = BitmapLoader.diskCache
    }
}
