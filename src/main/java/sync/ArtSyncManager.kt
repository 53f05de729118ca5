package sync

import app.sync4.SyncManager
import com.samsung.sree.sync.SyncEndpoint

/** Resyncs the arts that the lock and charge screens show, remembering when it last asked. */
object ArtSyncManager {
    var lastSyncTime = 0L

    fun sync() {
        lastSyncTime = System.currentTimeMillis()
        SyncManager.requestSync(SyncEndpoint.ARTS)
    }
}
