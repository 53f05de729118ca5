/*
 * Builds, once per process in the companion's initializer, a media source factory that reads
 * through a 500 MB LRU disk cache in cacheDir/media and falls back to HTTP. An instance of this
 * class is registered as the cache's event listener, so every cached read adds its byte count to
 * the shared totalBytesRead. The initializer needs AppUtils.activeContext to be ready when the
 * companion is first touched. createLoadControl and bytesToMegabytes are independent helpers.
 */
package app.core4

import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.upstream.DefaultAllocator

import java.io.File
import java.util.Locale

@OptIn(androidx.media3.common.util.UnstableApi::class)
class MediaCacheConfig : CacheDataSource.EventListener {
    /**
     * The reason code is ignored, so reads that bypass the cache are not counted anywhere.
     */
    override fun onCacheIgnored(reason: Int) {
    }

    override fun onCachedBytesRead(
        cacheSizeBytes: Long,
        cachedBytesRead: Long,
    ) {
        // Only bytes served from the cache are summed; upstream HTTP reads never reach this
        // listener method.
        totalBytesRead += cachedBytesRead
    }

    companion object {
        /**
         * A single counter is shared by every listener instance and grows for the life of the
         * process unless a caller resets it.
         */
        var totalBytesRead = 0L

        val mediaSourceFactory: DefaultMediaSourceFactory
        /**
         * The buffer arguments are, in order, a minimum of 2000 ms, a maximum of 5000 ms, 500 ms
         * before playback starts and 1000 ms after a rebuffer. Time thresholds take priority over
         * buffer size.
         */
        fun createLoadControl(): DefaultLoadControl =
                DefaultLoadControl
                    .Builder()
                    .setAllocator(DefaultAllocator(true, 16))
                    .setBufferDurationsMs(2000, 5000, 500, 1000)
                    .setPrioritizeTimeOverSizeThresholds(true)
                    .build()

        fun bytesToMegabytes(bytes: Long): Double =
            String
                .format(
                    Locale.US,
                    "%.3f",
                    bytes / (1024.0 * 1024.0),
                ).toDouble()

        /**
         * A SimpleCache folder may be used by only one instance per process, and the companion
         * initializer runs once, which keeps that rule.
         */
        init {
            val mediaCacheConfig = MediaCacheConfig()
            val databaseProvider = StandaloneDatabaseProvider(AppUtils.activeContext)
            // The evictor's limit is 500 × 1024 × 1024 = 524,288,000 bytes, after which the least
            // recently used content is removed.
            val cache =
                SimpleCache(
                    File(AppUtils.activeContext.cacheDir, "media"),
                    LeastRecentlyUsedCacheEvictor(500L * 1024 * 1024),
                    databaseProvider,
                )

            val cacheDataSourceFactory =
                CacheDataSource
                    .Factory()
                    .setCache(cache)
                    .setEventListener(mediaCacheConfig)
                    .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

            // The val declared without an initializer above gets its only assignment here, so it
            // is always set once the companion exists.
            mediaSourceFactory =
                DefaultMediaSourceFactory(AppUtils.activeContext)
                    .setDataSourceFactory(cacheDataSourceFactory)
        }
    }
}
