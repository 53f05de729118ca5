/*
 * Singleton that turns asset downloads into database updates and keeps lock-screen wallpaper
 * syncing going. On first access it launches a background asset-fetch loop and starts watching the
 * lock-screen preference. recordAssetLoad is the per-asset step: it fetches a URL through a lazily
 * built DownloadCache and writes the local path into the row matching the asset's content type. It
 * then logs profile stats and a latency event before rethrowing any fetch error. Other entry
 * points restart the wallpaper sync job or reapply art show-time windows, and isAssetUrlChanged
 * decides whether a new URL counts as a different asset.
 */
package com.samsung.sree.server

import analytics.AnalyticsManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.db.ArtStore
import com.samsung.sree.db.AssetToFetch
import com.samsung.sree.db.ContentType
import com.samsung.sree.db.DeviceType
import com.samsung.sree.db.DownloadStats
import com.samsung.sree.db.SreeDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.AppLogger
import app.di.PrefKey

@Suppress("unused")
object WallpaperManager {
    /**
     * Both holders are lazy, so the database and the download cache are built on first use rather
     * than when the object initializes.
     */
    private val databaseHolder = lazy {
        SreeDatabase.getInstance()
    }
    private val resourcesManagerHolder = lazy {
        DownloadCache()
    }
    /**
     * Computed once, when the object is first initialized.
     */
    val deviceAssetIds: Array<String> = DeviceType.getAllForDevice()

    var lockscreenLiveData: LiveData<Boolean>? = null
    fun getDatabase(): SreeDatabase = databaseHolder.value
    var allWallpapersRequested = false

    /**
     * Reads the stored wallpaper count first and writes it back near the end, raising it by at
     * most one when this asset completes a wallpaper post.
     */
    fun recordAssetLoad(assetToFetch: AssetToFetch) {
        val donationDao = SreeDatabase.getInstance().donationDao
        // An assetType that is not a ContentType name makes valueOf throw before anything is
        // fetched.
        val contentType = ContentType.valueOf(assetToFetch.assetType)
        val uf = resourcesManagerHolder.value.fetch(assetToFetch.url)
        var wallpapersCount = PrefKey.WALLPAPERS_COUNT.getInt()
        val file = uf.file
        if (file != null) {
            if (contentType == ContentType.POST_ASSET) {
                getDatabase().movableDao.updatePostMedia(file.path, assetToFetch.fetchId)
            }
            val screenType = assetToFetch.screenType
            if (contentType == ContentType.WALLPAPER_ASSET) {
                try {
                    val wallpaperPostsDao = getDatabase().textDao
                    val wallpaperPost = wallpaperPostsDao.getByFetchId(assetToFetch.fetchId)
                    // A post with no entry for this screen type throws here; the catch below drops
                    // the error and the post is not saved.
                    val assetInfo = wallpaperPost.extras[screenType]!!
                    assetInfo.assetPath = file.path
                    // Entries without an asset are skipped; any asset still lacking a path blocks completion
                    var allDownloaded = true
                    for ((_, value) in wallpaperPost.extras.entries) {
                        if (value != null) {
                            val assetPath: String = value.assetPath
                            if (assetPath.isEmpty()) {
                                allDownloaded = false
                            }
                        }
                    }
                    if (allDownloaded) {
                        wallpaperPost.cached = 1
                        wallpapersCount++
                    }
                    // The post is saved even while other screen types still lack a path, so the
                    // new path is kept for later checks.
                    getDatabase().textDao.insert(wallpaperPost)
                } catch (e: Exception) {
                    e.toString()
                }
            }

            if (contentType == ContentType.STORY_ASSET) {
                try {
                    // Takes the text after the last colon, so "lock:3" gives "3" and the snooze
                    // image; with no colon the whole string is parsed, and a non-number throws
                    // into the catch.
                    val screenTypeOrd = screenType.substring(screenType.lastIndexOf(':') + 1)
                    if (screenTypeOrd.isNotEmpty() && assetToFetch.fetchId.isNotEmpty()) {
                        // Numbers other than 1 to 4 match no branch and update nothing.
                        when (Integer.parseInt(screenTypeOrd)) {
                            1 -> {
                                getDatabase().userDonationDao.updateAlarmOnImage(
                                    file.path,
                                    assetToFetch.fetchId
                                )
                            }

                            2 -> {
                                getDatabase().userDonationDao.updateAlarmOffImage(
                                    file.path,
                                    assetToFetch.fetchId
                                )
                            }

                            3 -> {
                                getDatabase().userDonationDao.updateAlarmSnoozeImage(
                                    file.path,
                                    assetToFetch.fetchId
                                )
                            }

                            4 -> {
                                getDatabase().userDonationDao.updateAlarmSkippedImage(
                                    file.path,
                                    assetToFetch.fetchId
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.toString()
                }
            }
        } else {
            // On a failed fetch nothing is written to the database; only this log line records it.
            var message = "Cannot load ${assetToFetch.assetId} ${assetToFetch.url}"
            uf.error?.let {
                message += "\nwith exception ${it.message}"
            }

            AppLogger.logError("ResourcesManager", message)
        }

        // Stamped after the database work, so the measured time includes these updates;
        // lastModified 1000 and lastAccess 1800 give 800 ms.
        uf.lastAccess = System.currentTimeMillis()

        // Profile rows are kept only while the debug preference is on; a missing file gives an
        // empty path and a size of 0.
        if (PrefKey.DEBUG_RESOURCES_PROFILE.getBoolean()) {
            val downloadStats = DownloadStats(
                remoteUrl = assetToFetch.url,
                localPath = uf.file?.path ?: "",
                startTimeStamp = uf.lastModified,
                finishFetchingTimeStamp = uf.fetchTime,
                finishTimeStamp = uf.lastAccess,
                durationTimeStamp = uf.lastAccess - uf.lastModified,
                exception = uf.error?.message ?: "",
                dataSize = uf.file?.length() ?: 0L,
                type = contentType,
                fromCache = uf.success
            )
            donationDao.insertDownloadStats(downloadStats)
        }
        // The latency event is logged for successes and failures alike; the size is added only
        // when there is a file, and the error type only on failure.
        val latency = Bundle().apply {
            putString(EventParam.HOST.name, Uri.parse(assetToFetch.url).host)
            putString(EventParam.PATH.name, Uri.parse(assetToFetch.url).path)
            putString(EventParam.REQUEST_TYPE.name, "asset")
            putLong(
                EventParam.TIME_TO_DOWNLOAD_MS.name,
                uf.lastAccess - uf.lastModified
            )
            putString(EventParam.ASSET_TYPE.name, contentType.name)
            uf.file?.let {
                putLong(EventParam.SIZE_BYTES.name, it.length())
            }
            uf.error?.let {
                putString(
                    EventParam.ERROR_TYPE.name,
                    it.message
                )
            }
        }
        AnalyticsManager.logEvent(Event.NETWORK_LATENCY, latency)
        PrefKey.WALLPAPERS_COUNT.setInt(wallpapersCount)
        // Rethrows only after the stats, the event and the count are saved, so the caller still
        // sees the failure.
        uf.error?.let { throw it }
    }

    fun refreshLockscreen() {
        if (PrefKey.LOCKSCREEN_ENABLED.getBoolean()) {
            // Runs the sync job on a new IO scope that nothing keeps a handle to, and does nothing
            // while the lock-screen preference is off.
            CoroutineScope(Dispatchers.IO).launch { WallpaperAssetsSyncJob().run(this) }
        }
    }

    /** Applies the show-time windows again, so arts whose window has closed leave the shown list. */
    fun refreshExpiredArt() = ArtStore.updateArts(ArtStore.arts.value)

    /** Scheduled (temporary) arts are the ones with a show-time window: they are re-picked the same way. */
    fun refreshAllTemporaryArt() = refreshExpiredArt()

    /** Fetches the art assets that are missing, as the lock screen does. */
    fun syncArtAssets() = refreshLockscreen()

    /**
     * The in-memory flag makes this fire at most once per process, while the preference it sets
     * persists across restarts.
     */
    fun downloadAllWallpapers(reason: EventParam) {
        if (!allWallpapersRequested) {
            val p = Bundle()
            p.putBoolean(reason.name, true)
            AnalyticsManager.logEvent(Event.DOWNLOAD_ALL_WALLPAPERS, p)
            allWallpapersRequested = true
            PrefKey.FULL_WALLPAPERS_DOWNLOAD.setBoolean(true)
            refreshLockscreen()
        }
    }

    @JvmStatic
    fun isAssetUrlChanged(oldurl: String?, newurl: String?): Boolean {
        val emp1 = TextUtils.isEmpty(oldurl)
        val emp2 = TextUtils.isEmpty(newurl)
        // An empty old URL with a non-empty new one counts as changed; a non-empty old URL with an
        // empty new one does not.
        if (emp1 && emp2) {
            return false
        } else if (emp1) {
            return true
        } else if (emp2) {
            return false
        }

        // a res:// url never counts as changed
        if (newurl!!.startsWith("res://")) {
            return false
        }

        // otherwise compare only the encoded paths
        val oldpath = if (oldurl != null) Uri.parse(oldurl).encodedPath else null
        val newpath = Uri.parse(newurl).encodedPath
        return !TextUtils.equals(oldpath, newpath)
    }

    /**
     * Runs on first access to the object and starts the asset-fetch loop in GlobalScope, so the
     * loop is not tied to any caller's lifecycle. It then registers the lock-screen observer on
     * the main thread. An exception thrown here is dropped, and the steps after it are skipped.
     */
    init {
        try {
            synchronized(WallpaperManager) {
                GlobalScope.launch { AssetToFetchLoop().run(this) }
            }

            lockscreenLiveData = PrefKey.LOCKSCREEN_ENABLED.liveData as LiveData<Boolean>

            CoroutineScope(Dispatchers.Main).launch { registerLockscreenObserver() }
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Initialized after the init block, since object initializers run in source order.
     */
    val sentinel = LockscreenStatusObserver()
}
