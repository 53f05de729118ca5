/*
 * Receives each emitted batch of assets to fetch, records every item with WallpaperManager and
 * inserts it into the art store, one item at a time.
 */
package com.samsung.sree.server

import com.samsung.sree.db.AssetToFetch
import kotlinx.coroutines.flow.FlowCollector

object AssetToFetchCollector : FlowCollector<List<AssetToFetch>> {
    override suspend fun emit(value: List<AssetToFetch>) {
        for (item in value) {
            try {
                // Wallpaper assets with a priority value above PRIORITY_3's are skipped in this
                // batch until all wallpapers have been requested.
                if (item.assetType == "WALLPAPER_ASSET" && !WallpaperManager.allWallpapersRequested && item.priority > DownloadPriority.PRIORITY_3.value) {
                    continue
                }
                WallpaperManager.recordAssetLoad(item)
                WallpaperManager.getDatabase().artStore().insertArt(item)
            } catch (exception: Exception) {
                // A failed asset is skipped
            }
        }
    }
}
