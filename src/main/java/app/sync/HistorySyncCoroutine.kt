/*
 * Runs one history sync step for WorkManager and maps the outcome to a work Result. History is
 * refreshed only when the stored last-sync time is at least one sync period old, and after a
 * refresh the key is cleared.
 */
package app.sync

import androidx.work.ListenableWorker.Result
import com.samsung.sree.history.domain.HistorySyncWorkManager
import com.samsung.sree.server.GlobalGoalsException
import app.sync4.ResponseErrorHandler
import app.sync4.RetryAction
import app.util.LogUtils
import app.storage.PreferencesRepository

class HistorySyncCoroutine(private val workManager: HistorySyncWorkManager) {
    suspend fun run(): Result {
        val key = PreferencesRepository.historyLastSyncKey
        val value = workManager.syncManager
        return try {
            val currentTime = System.currentTimeMillis()
            val lastSuccessSync = value.readKey(key)
            // For example, with the last sync at 1000, a period of 600 and the current time 1500,
            // 500 is less than 600, so the refresh is skipped but the step still succeeds.
            if (currentTime - lastSuccessSync >= value.readSyncPeriod()) {
                (workManager.historyRepository as HistoryRepositoryImpl).refreshHistory()
                value.clear(key)
                Result.success()
            } else {
                Result.success()
            }
        } catch (e: GlobalGoalsException) {
            // Server errors are retried only when the response handler answers RETRY.
            when (ResponseErrorHandler.handleResponseCode(
                workManager.applicationContext, e
            )) {
                RetryAction.RETRY -> {
                    Result.retry()
                }

                else -> Result.failure()
            }

        } catch (e: Exception) {
            // Any other exception is logged with its message and fails the work without a retry.
            LogUtils.logError(
                workManager.TAG, "failed to sync history, error: " + e.message
            )
            Result.failure()
        }
    }
}
