/*
 * Repeatedly checks whether the first-run experience was shown and, once it was, collects the art
 * store's asset-to-fetch flow into AssetToFetchCollector.
 */
package com.samsung.sree.server

import kotlinx.coroutines.CoroutineScope
import app.di.PrefKey

class AssetToFetchLoop {
    suspend fun run(scope: CoroutineScope) {
        while (true) {
            if (PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
                WallpaperManager.getDatabase().artStore().assetToFetch().collect(AssetToFetchCollector)
            }
        }
    }
}
