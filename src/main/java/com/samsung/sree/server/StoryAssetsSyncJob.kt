/*
 * Builds STORY_ASSET download entries for every story that lacks assets, one for each non-empty
 * image URL among its four slots, all at PRIORITY_4, and inserts them into the art store in one
 * call. A story with no URLs adds nothing, and an empty entry list is still passed to insertArts.
 */
package com.samsung.sree.server

import com.samsung.sree.db.AssetToFetch
import kotlinx.coroutines.CoroutineScope

class StoryAssetsSyncJob : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        val storiesDao = WallpaperManager.getDatabase().userDonationDao

        val stories = storiesDao.getAllWithoutAssets()

        val storiesCount = stories.size

        if (stories.isNotEmpty()) {
            val storiesToFetch = ArrayList<AssetToFetch>()
            // The first device asset id is read once and shared by every entry, and a slot-number
            // suffix keeps the four asset ids of one story distinct; for device id D, story s1
            // slot 2 becomes s1:D:2.
            val originDeviceId = WallpaperManager.deviceAssetIds[0]
            stories.forEach { story ->
                if (!story.imageUrl1.isNullOrEmpty()) {
                    storiesToFetch +=
                        AssetToFetch(
                            "${story.id}:$originDeviceId:1",
                            story.id,
                            story.imageUrl1, "STORY_ASSET", originDeviceId + ":1",
                            DownloadPriority.PRIORITY_4.value,
                        )
                }
                // Each slot is checked on its own, so an empty first URL does not stop the later
                // ones from being queued.
                if (!story.imageUrl2.isNullOrEmpty()) {
                    storiesToFetch +=
                        AssetToFetch(
                            "${story.id}:$originDeviceId:2",
                            story.id,
                            story.imageUrl2,"STORY_ASSET", originDeviceId + ":2",
                            DownloadPriority.PRIORITY_4.value,
                        )
                }
                if (!story.imageUrl3.isNullOrEmpty()) {
                    storiesToFetch +=
                        AssetToFetch(
                            "${story.id}:$originDeviceId:3",
                            story.id,
                            story.imageUrl3, "STORY_ASSET", originDeviceId + ":3",
                            DownloadPriority.PRIORITY_4.value,
                        )
                }
                if (!story.imageUrl4.isNullOrEmpty()) {
                    storiesToFetch +=
                        AssetToFetch(
                            "${story.id}:$originDeviceId:4",
                            story.id,
                            story.imageUrl4, "STORY_ASSET", originDeviceId + ":4",
                            DownloadPriority.PRIORITY_4.value,
                        )
                }
            }

            WallpaperManager.getDatabase().artStore().insertArts(storiesToFetch)
        }
    }
}
