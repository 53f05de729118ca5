/*
 * Gets the database instance and syncs watch face packs through a WatchFacePackRepository built on
 * that instance.
 */
package app.sync4

import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.server.WatchFacePackRepository
import kotlinx.coroutines.CoroutineScope

class DatabaseInit() {
    suspend fun `invoke`(scope: CoroutineScope): kotlin.Unit {
        val database = SreeDatabase.getInstance()
        WatchFacePackRepository(database).syncWatchFacePacks()
    }
}
