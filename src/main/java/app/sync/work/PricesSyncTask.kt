/*
 * Syncs prices once the sync interval has passed since the stored stamp, by reading one earnings
 * state from the database and passing it to PricesSyncCollector, which fetches prices and saves
 * the stamp. Exceptions become WorkManager results.
 */
package app.sync.work

import androidx.lifecycle.asFlow
import androidx.work.ListenableWorker.Result
import app.util.LogUtils
import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.donations.domain.sync.PricesSyncWorkManager
import com.samsung.sree.server.GlobalGoalsException
import kotlinx.coroutines.flow.take

class PricesSyncTask(
    private val manager: PricesSyncWorkManager
) {
    suspend fun run(): Result {
        return try {
            val now = System.currentTimeMillis()
            val lastSync = manager.syncManager.getLastSync(manager.lastSyncKey)
            val delta = manager.syncManager.getSyncInterval()
            // With a 3,600,000 ms interval and a last sync 1,000,000 ms ago, this check is false
            // and nothing is read.
            if (now - lastSync >= delta) {
                DatabaseProvider.database().earningsLiveData
                    .asFlow()
                    .take(1)
                    .collect(PricesSyncCollector(manager))
            }
            Result.success()
        } catch (e: GlobalGoalsException) {
            // Code 205 gives retry, and any other code fails; only the generic branch below logs.
            if (e.body.code == 205) {
                Result.retry()
            } else {
                Result.failure()
            }
        } catch (e: Exception) {
            LogUtils.logError(manager.logTag, "failed to sync prices, error: ${e.message}")
            Result.failure()
        }
    }
}
