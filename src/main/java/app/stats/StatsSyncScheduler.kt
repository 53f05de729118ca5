/*
 * Schedules a periodic WorkManager job that runs StatsSyncWorkManager. The interval comes from
 * PreferencesRepository, and the class's simple name serves as both the tag and the unique work
 * name.
 */
package app.stats

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.storage.PreferencesRepository
import com.samsung.sree.stats.domain.StatsSyncWorkManager
import java.util.concurrent.TimeUnit

class StatsSyncScheduler(
    private val context: Context,
    private val syncManager: PreferencesRepository
) {
    private val tag = StatsSyncScheduler::class.simpleName ?: "StatsSync"

    /**
     * The interval is read each time this is called. Because of KEEP below, a changed interval
     * does not alter work that is already enqueued.
     */
    suspend fun scheduleStatsSync() {
        scheduleStatsSyncWorkManager(context, tag, syncManager.getSyncIntervalMillis())
    }

    private fun scheduleStatsSyncWorkManager(
        context: Context,
        tag: String,
        syncInterval: Long
    ) {
        // Retries back off exponentially from 60000 ms. WorkManager raises intervals below its
        // 15-minute periodic minimum up to that minimum.
        val statsSyncReq = PeriodicWorkRequest.Builder(
            StatsSyncWorkManager::class.java,
            syncInterval,
            TimeUnit.MILLISECONDS
        )
            .addTag(tag)
            .setConstraints(PreferencesRepository.constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 60000L, TimeUnit.MILLISECONDS)
            .build()

        // With KEEP, an existing work under this name stays, and the new request is dropped.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(tag, ExistingPeriodicWorkPolicy.KEEP, statsSyncReq)
    }
}
