/*
 * Enqueues a periodic WorkManager job running LeaderboardSyncWorkManager at the interval and under
 * the constraints that PreferencesRepository supplies; schedule suspends while reading that
 * interval.
 */
package app.leaderboard

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.storage.PreferencesRepository
import com.samsung.sree.leaderboard.domain.LeaderboardSyncWorkManager
import java.util.concurrent.TimeUnit

/** Enqueues the periodic leaderboard sync (LeaderboardSyncWorkManager), as the other sync schedulers do. */
class LeaderboardSyncScheduler(
    private val context: Context,
    private val syncManager: PreferencesRepository
) {
    /**
     * This one string is both the work tag and the unique work name.
     */
    private val tag = LeaderboardSyncScheduler::class.simpleName ?: "LeaderboardSync"

    suspend fun schedule() {
        // A failed run is retried after 60 s, then 120 s, then 240 s, doubling each time.
        val request = PeriodicWorkRequest.Builder(
            LeaderboardSyncWorkManager::class.java,
            syncManager.getSyncIntervalMillis(),
            TimeUnit.MILLISECONDS
        )
            .addTag(tag)
            .setConstraints(PreferencesRepository.constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 60000L, TimeUnit.MILLISECONDS)
            .build()
        // KEEP leaves already enqueued work of this name untouched, so a new interval applies only
        // once that work is gone.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(tag, ExistingPeriodicWorkPolicy.KEEP, request)
    }
}
