package app.core4

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemoryCache
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.signature.ObjectKey
import java.io.File

/**
 * Decodes the downloaded image files (art, post and notification assets) and keeps them in memory, and holds the
 * memory and disk caches that the app's Glide module hands to Glide.
 */
object BitmapLoader {
    private val maxMemory = Runtime.getRuntime().maxMemory()

    /** Decoded files by path: an eighth of the heap. */
    @JvmField
    val bitmapCache = LruResourceCache(maxMemory / 8)

    /** Glide's memory cache: another eighth of the heap. */
    @JvmField
    val memoryCache: MemoryCache = LruResourceCache(maxMemory / 8)

    /** Glide's disk cache, in the app's cache folder. */
    @JvmField
    val diskCache: DiskCache.Factory =
        DiskLruCacheFactory({ File(AppUtils.activeContext.cacheDir, "image_cache") }, 250L * 1024 * 1024)

    private val pool = BitmapPoolAdapter()

    /** The bitmap of an image file, decoded once; null when the file is missing or no image. */
    @JvmStatic
    fun loadBitmap(path: String): Bitmap? {
        val key = ObjectKey(path)
        (bitmapCache.get(key)?.get() as Bitmap?)?.let { return it }
        val bitmap = BitmapFactory.decodeFile(path) ?: return null
        bitmapCache.put(key, BitmapResource(bitmap, pool))
        return bitmap
    }

    /** The bitmap of a resource name ("res://...") at the given size, else of an image file at that path. */
    @JvmStatic
    fun load(context: Context, url: String?, width: Int?, height: Int?): Bitmap? =
        AppUtils.loadResourceBitmap(context, url, width, height) ?: url?.let { loadBitmap(it) }
}
