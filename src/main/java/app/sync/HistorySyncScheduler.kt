/*
 * Enqueues the history sync worker as unique periodic work named after this class. The interval is
 * read from PreferencesRepository, the constraints are the shared ones, and backoff is exponential
 * from one minute.
 */
package app.sync

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.storage.PreferencesRepository
import com.samsung.sree.history.domain.HistorySyncWorkManager
import java.util.concurrent.TimeUnit

class HistorySyncScheduler(
    private val context: Context,
    private val syncManager: PreferencesRepository
) {
    private val workName = HistorySyncScheduler::class.simpleName ?: "HistorySync"

    suspend fun schedulePeriodicSync() {
        val periodicSyncWork: PeriodicWorkRequest =
            PeriodicWorkRequest.Builder(HistorySyncWorkManager::class.java, syncManager.getSyncIntervalMillis(), TimeUnit.MILLISECONDS)
                .addTag(workName)
                .setConstraints(PreferencesRepository.constraints)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    60_000,
                    TimeUnit.MILLISECONDS
                ).build()

        // KEEP leaves already enqueued work with this name untouched, so a changed interval takes
        // effect only once that work is gone.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            workName,
            ExistingPeriodicWorkPolicy.KEEP,
            periodicSyncWork
        )
    }
}
