/*
 * Refreshes subscriptions at most once per sync interval. When the time since the stored last-sync
 * stamp reaches the interval, it initializes the subscription repository and then saves a new
 * stamp. Failures map to WorkManager results, and server code 205 requests a retry.
 */
package app.sync.work

import androidx.work.ListenableWorker.Result
import app.util.LogUtils
import com.samsung.sree.donations.domain.sync.SubscriptionsSyncWorkManager
import com.samsung.sree.server.GlobalGoalsException

class SubscriptionsSyncTask(
    private val manager: SubscriptionsSyncWorkManager
) {
    suspend fun run(): Result {
        return try {
            val now = System.currentTimeMillis()
            val lastSync = manager.syncManager.getLastSync(manager.lastSyncKey)
            val delta = manager.syncManager.getSyncInterval()
            if (now - lastSync < delta) {
                // Synced recently; nothing to do
            } else {
                manager.subscriptionRepository.initialize()
                // The stamp is saved only after initialize() returns, so a thrown error leaves the
                // old stamp and the next run tries again.
                manager.syncManager.saveLastSync(manager.lastSyncKey)
            }
            Result.success()
        } catch (e: GlobalGoalsException) {
            if (e.body.code == 205) {
                Result.retry()
            } else {
                Result.failure()
            }
        } catch (e: Exception) {
            LogUtils.logError(manager.logTag, "failed to sync subscriptions, error: ${e.message}")
            Result.failure()
        }
    }
}
