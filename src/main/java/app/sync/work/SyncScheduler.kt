/*
 * Enqueues two periodic WorkManager jobs, for prices and for subscriptions, each repeating at the
 * stored sync interval under PreferencesRepository constraints with exponential backoff. Each job
 * is unique by its tag, and KEEP leaves an already scheduled job alone, so calling again neither
 * resets its timing nor applies a changed interval.
 */
package app.sync.work

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.storage.PreferencesRepository
import com.samsung.sree.donations.domain.sync.PricesSyncWorkManager
import com.samsung.sree.donations.domain.sync.SubscriptionsSyncWorkManager
import java.util.concurrent.TimeUnit

class SyncScheduler(
    private val context: Context,
    private val syncManager: PreferencesRepository
) {
    suspend fun schedulePricesSync() {
        val tag = "PricesSyncRequest"
        val syncInterval = syncManager.getSyncInterval()
        // WorkManager raises periods below its 15-minute minimum to that minimum, so a shorter
        // stored interval runs less often than configured.
        val request = PeriodicWorkRequest.Builder(
            PricesSyncWorkManager::class.java,
            syncInterval,
            TimeUnit.MILLISECONDS
        )
            .addTag(tag)
            .setConstraints(PreferencesRepository.constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            tag,
            ExistingPeriodicWorkPolicy.KEEP,
            request
        )
    }

    suspend fun scheduleSubscriptionsSync() {
        val tag = "SubscriptionsSyncRequest"
        val syncInterval = syncManager.getSyncInterval()
        val request = PeriodicWorkRequest.Builder(
            SubscriptionsSyncWorkManager::class.java,
            syncInterval,
            TimeUnit.MILLISECONDS
        )
            .addTag(tag)
            .setConstraints(PreferencesRepository.constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
            .build()
        // A separate tag keeps this job from colliding with the prices job.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            tag,
            ExistingPeriodicWorkPolicy.KEEP,
            request
        )
    }
}
