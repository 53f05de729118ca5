package cache

import androidx.room.util.performBlocking
import app.donations.ui.SwitchLambda3
import com.samsung.sree.db.Art
import com.samsung.sree.db.AssetInfo
import com.samsung.sree.db.DbConverters
import com.samsung.sree.db.RoomQueryFunction
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.server.AssetMetadataConsumer
import com.samsung.sree.server.ResponseWallpaper
import com.samsung.sree.util.RotationSchedulerUtil

/**
 * Stores the arts of a wallpapers answer (kind 8, the only kind that the app passes): new ids are added, the others
 * rewritten, and stored arts that the server no longer sends are marked deleted. An asset keeps its downloaded file
 * while its URL stays the same, and an art stays cached while all its assets do; the others wait for the asset sync.
 * The wallpapers' rotation job is then scheduled for the next start or end of a show time, as the debug sync does.
 */
class WallpaperArtsStore(@JvmField val kind: Int) {
    @Suppress("UNCHECKED_CAST")
    fun setAll(wallpapers: List<ResponseWallpaper>) {
        val dao = SreeDatabase.getInstance().artDao()
        val stored = (performBlocking(dao.__db, true, false, RoomQueryFunction(4)) as List<Art>).associateBy { it.id }
        val received = wallpapers.map { wallpaper ->
            val old = stored[wallpaper.id]
            var assetsKept = old != null
            Art().apply {
                id = wallpaper.id
                name = wallpaper.family
                type = DbConverters.parseArtType(wallpaper.type)
                goalNo = wallpaper.goalNo
                extras = wallpaper.assetUrls.mapValuesTo(HashMap()) { (key, url) ->
                    old?.extras?.get(key)?.takeIf { it.assetUrl == url } ?: AssetInfo(url).also { assetsKept = false }
                }
                extras.entries.forEach(AssetMetadataConsumer(wallpaper, 0))
                title = wallpaper.title
                titleUrl = wallpaper.titleUrl
                subtitle = wallpaper.subtitle
                hashtag = wallpaper.hashtag
                credits = wallpaper.credits
                creditsUrl = wallpaper.creditsUrl
                copyright = wallpaper.copyright
                copyrightUrl = wallpaper.copyrightUrl
                action = wallpaper.action
                actionUrl = wallpaper.actionUrl
                data = wallpaper.data
                frequency = wallpaper.frequency
                adShowChance = wallpaper.adShowChance
                showTimeStart = wallpaper.showTimeStart
                showTimeEnd = wallpaper.showTimeEnd
                animation = wallpaper.animation
                fallback = wallpaper.fallbackQuote
                cached = if (assetsKept) old!!.cached else 0
                hidden = old?.hidden ?: false
            }
        }
        val ids = received.map { it.id }.toSet()
        val deleted = ArrayList(stored.values.filter { !it.deleted && it.id !in ids }.map { it.id })
        val updated = ArrayList(received.filter { it.id in stored })
        val added = ArrayList(received.filter { it.id !in stored })
        SwitchLambda3(7, dao, deleted, updated, added).invoke(null)
        RotationSchedulerUtil.scheduleNextRotation(received)
    }
}
