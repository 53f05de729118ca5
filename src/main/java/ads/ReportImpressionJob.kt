/*
 * Takes the provider name and ad id of the config's first placement's first source. It saves them
 * in a FileInfo stamped with the current time, then triggers the REPORT_IMPRESSION sync.
 */
package ads

import androidx.room.util.performBlocking
import app.sync4.SyncManager
import com.samsung.sree.db.DbActionDispatcher
import com.samsung.sree.db.FileInfo
import com.samsung.sree.sync.SyncEndpoint

/**
 * Stores an impression for the first configured ad source and requests a sync.
 */
class ReportImpressionJob internal constructor(private val manager: AdsRepositoryImpl) {

    fun run() {
        // With no placements, nothing is stored; otherwise the map's iteration order decides which
        // placement is first.
        val p =
            if (AdsLoader.config.placements.isEmpty()) null else AdsLoader.config.placements.values.first().sources[0]
        if (p != null) {
            System.currentTimeMillis()
            val provider = p.provider.name
            val key = p.adId
            val dao = manager.impressionDao
            val impression = FileInfo()
            impression.provider = provider
            impression.key = key
            impression.time = System.currentTimeMillis()
            // Blocking write transaction, so the row is stored before the sync is requested.
            performBlocking(dao.database, false, true, DbActionDispatcher(1, dao, impression))
            SyncManager.syncNow(SyncEndpoint.REPORT_IMPRESSION)
        }
    }
}
