/*
 * Queues one POST_ASSET download for every post that lacks assets but has an asset URL, picking a
 * priority from the post's screens and order, and inserts the batch into the art store in one
 * call. Each asset id joins the post id and the first device asset id.
 */
package com.samsung.sree.server

import com.samsung.sree.db.AssetToFetch
import kotlinx.coroutines.CoroutineScope

class PostAssetsSyncJob : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        val artPostDao = WallpaperManager.getDatabase().movableDao

        val posts = artPostDao.getAllWithoutAssets()

        val postsCount = posts.size

        if (posts.isNotEmpty()) {
            val postsToFetch = ArrayList<AssetToFetch>()
            var enqueuedPosts = 0

            posts.forEach { post ->
                post.assetUrl?.let { assetUrl ->
                    val priority =
                        when {
                            // UPDATES_ZEN must be tested first because it also starts with
                            // UPDATES.
                            post.screens.startsWith("UPDATES_ZEN") ->
                                DownloadPriority.DOWNLOAD_FIRST
                            post.screens.startsWith("UPDATES") ||
                                post.screens.startsWith("INDIA") -> {
                                // Only the first 100 UPDATES or INDIA posts with order below 20
                                // are counted: the first 30 get PRIORITY_2, the next 70 get
                                // PRIORITY_3, and any later or higher-order post gets PRIORITY_4.
                                // For example, the 31st such post gets PRIORITY_3.
                                if (post.order < 20 && enqueuedPosts < 30) {
                                    enqueuedPosts++
                                    DownloadPriority.PRIORITY_2
                                } else if (post.order < 20 && enqueuedPosts < 100) {
                                    enqueuedPosts++
                                    DownloadPriority.PRIORITY_3
                                } else {
                                    DownloadPriority.PRIORITY_4
                                }
                            }
                            else -> DownloadPriority.PRIORITY_5
                        }

                    postsToFetch +=
                        AssetToFetch(
                            "${post.id}:${WallpaperManager.deviceAssetIds[0]}",
                            post.id,
                            assetUrl, "POST_ASSET", WallpaperManager.deviceAssetIds[0], priority.value,
                        )
                }
            }

            WallpaperManager.getDatabase().artStore().insertArts(postsToFetch)
        }
    }
}
