/*
 * Loads bitmaps by file path through a shared resource cache keyed by PathKey, decoding the file
 * only when the cache yields no BitmapContainer.
 */
package app.core4

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import bitmap.BitmapContainer
import cache.ResourceCache
import com.google.android.gms.internal.ads.z_2
import keys.PathKey
import pool.SizedPool
import prefs.ArtPreferences

object DonationGoal {
    @JvmField
    val memoryCache: SizedPool

    @JvmField
    val diskCache: ResourceCache

    // Both caches are sized by the calculator built from the application context
    init {
        val prefs = ArtPreferences(AppContextHolder.context)
        val calculator = z_2(prefs)
        memoryCache = SizedPool(calculator.b)
        diskCache = ResourceCache(calculator.c)
    }

    @JvmStatic
    fun loadBitmap(pathName: String): Bitmap? {
        val key = PathKey(pathName)
        // Any cached result that is not a BitmapContainer falls through to decoding.
        val result = diskCache.a(key)
        if (result is BitmapContainer) {
            return result.bitmap
        }

        // decodeFile gives null for a missing or undecodable file; nothing is cached then, so
        // later calls retry.
        val bitmap: Bitmap? = BitmapFactory.decodeFile(pathName)
        if (bitmap != null) {
            diskCache.e(key, BitmapResource(bitmap, 0))
        }
        return bitmap

    }
}
