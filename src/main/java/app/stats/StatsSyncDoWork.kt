/*
 * Runs one background stats sync for a WorkManager worker and maps the outcome to a worker Result.
 * It compares the time since the last sync with the interval from the manager's sync manager. When
 * the sync is due, it calls the four repository fetch and sync methods in order.
 */
package app.stats

import androidx.work.ListenableWorker
import app.sync4.ResponseErrorHandler
import app.sync4.RetryAction
import app.util.LogUtils
import com.samsung.sree.server.GlobalGoalsException
import com.samsung.sree.stats.domain.StatsSyncWorkManager

class StatsSyncDoWork(private val manager: StatsSyncWorkManager) {

    suspend fun doWork(): ListenableWorker.Result {
        try {
            val now = System.currentTimeMillis()
            val lastSyncMillis = manager.syncManager.read(manager.syncKey)
            val intervalMillis = manager.syncManager.readIntervalMillis()

            // Sync only once the interval since the last sync has passed
            val delta = now - lastSyncMillis
            // Example: last sync at 1,000 ms, interval 500 ms and now 1,600 ms give a delta of
            // 600, so the sync runs; at 1,400 ms it is skipped and still reports success.
            if (delta >= intervalMillis) {
                (manager.statsRepository as StatsRepository).fetchUserDonations()
                (manager.statsRepository as StatsRepository).fetchGlobalDonations()
                (manager.statsRepository as StatsRepository).fetchUserSamsungDonations()
                (manager.statsRepository as StatsRepository).syncStats()
                // Reached only if all four repository calls return without throwing.
                manager.syncManager.clear(manager.syncKey)
            }

            return ListenableWorker.Result.success()
        } catch (e: GlobalGoalsException) {
            // GlobalGoalsException is caught ahead of the general handler, so its response code
            // decides between retry and failure.
            val retryAction = ResponseErrorHandler.handleResponseCode(
                manager.applicationContext,
                e
            )
            if (retryAction == RetryAction.RETRY) {
                return ListenableWorker.Result.retry()
            }
            return ListenableWorker.Result.failure()
        } catch (e: Exception) {
            LogUtils.logError(
                manager.logTag,
                "failed to sync stats, error: ${e.message}"
            )
            return ListenableWorker.Result.failure()
        }
    }
}
