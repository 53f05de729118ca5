/*
 * A background worker refreshes subscription data by initializing the second donation repository
 * and then recording a sync timestamp under the subscriptions key. Before any repository work, it
 * checks the account login and returns at once when there is none. When the check passes, both
 * steps run in order on the IO dispatcher, so the timestamp is written only after initialize
 * returns.
 */
package com.samsung.sree.donations.domain.sync

import account.sync.SamsungAccountManager
import android.content.Context
import android.text.TextUtils
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.donations.DonationRepository2
import app.storage.PreferencesRepository

@HiltWorker
class SubscriptionsSyncWorkManager @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    val subscriptionRepository: DonationRepository2,
    val syncManager: PreferencesRepository
) : CoroutineWorker(context, params) {
    val logTag = SubscriptionsSyncWorkManager::class.simpleName
    val lastSyncKey = PreferencesRepository.lastSubscriptionsSyncKey
    override suspend fun doWork(): Result {
        // TextUtils.isEmpty treats both null and "" as empty, so either login value skips
        // initialization and leaves the timestamp unchanged. The worker still reports success, so
        // WorkManager does not schedule a retry for this run.
        if (TextUtils.isEmpty(SamsungAccountManager.getInstance().login)) {
            return Result.success() //empty account, task silently 'succeeds'
        }
        return withContext(Dispatchers.IO) {
            subscriptionRepository.initialize()
            syncManager.updateLastSyncTime(lastSyncKey)
            Result.success()
        }
    }
}
