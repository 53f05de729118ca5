/*
 * Turns every wallpaper without downloaded assets into WALLPAPER_ASSET download entries, one per
 * usable extra, and inserts them into the art store in one call. The priority depends on a running
 * count that starts at the stored wallpapers count, so wallpapers earlier in the list get
 * PRIORITY_2 or PRIORITY_3.
 */
package com.samsung.sree.server

import com.samsung.sree.db.AssetToFetch
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import app.di.PrefKey

class WallpaperAssetsSyncJob {
    suspend fun run(scope: CoroutineScope) {
        val artDao = WallpaperManager.getDatabase().artDao()

        val arts = artDao.getAllWithoutAssets()

        val artsCount = arts.size

        if (arts.isNotEmpty()) {
            val artsToFetch = ArrayList<AssetToFetch>()
            var extrasCount = PrefKey.WALLPAPERS_COUNT.getInt()
            arts.forEach { art ->
                val assets = art.extras.takeIf { it.isNotEmpty() }
                if (assets != null) {
                    // The fold becomes true once any entry of the wallpaper is queued, but it
                    // still visits every entry, so all usable extras are queued.
                    val hasAssets = assets.entries.fold(false) { hasAssets, entry ->
                        val assetUrl = entry.value?.assetUrl

                        if (entry.value == null || assetUrl!!.isEmpty() || assetUrl.startsWith("res://")) {
                            if (entry.value == null) {
                                AppLogger.logError(
                                    "ResourcesMgr",
                                    "wallpaper ${art.id} empty assets",
                                )
                            } else if ((entry.value?.assetUrl.isNullOrEmpty())) {
                                AppLogger.logError(
                                    "ResourcesMgr",
                                    "wallpaper ${art.id} empty assetUrl",
                                )
                            }

                            hasAssets
                        } else {
                            val priority =
                                when {
                                    // With a stored count of 8, the first two wallpapers with
                                    // usable extras get PRIORITY_2, the next ten get PRIORITY_3,
                                    // and later ones get PRIORITY_5. All extras of one wallpaper
                                    // share its priority.
                                    extrasCount < 10 -> DownloadPriority.PRIORITY_2.value
                                    extrasCount < 20 -> DownloadPriority.PRIORITY_3.value
                                    else -> DownloadPriority.PRIORITY_5.value
                                }

                            artsToFetch +=
                                AssetToFetch(
                                    "${art.id}:${entry.key}",
                                    art.id,
                                    assetUrl,
                                    "WALLPAPER_ASSET",
                                    entry.key,
                                    priority,
                                )

                            true
                        }
                    }

                    // Only wallpapers that queued at least one extra advance the count.
                    if (hasAssets) extrasCount++
                } else {
                    AppLogger.logError("ResourcesMgr", "wallpaper ${art.id} has no assets")
                }
            }

            WallpaperManager.getDatabase().artStore().insertArts(artsToFetch)
        }
    }
}
