/*
 * A background worker fetches prices for the currency of the current locale settings and then
 * records a sync timestamp under the prices key. Both steps run on the IO dispatcher. The
 * timestamp is written only after fetchPrices returns, so an exception from the fetch leaves the
 * last sync time unchanged.
 */
package com.samsung.sree.donations.domain.sync

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core4.LocaleCurrencySettings
import app.donations.DonationRepository
import app.storage.PreferencesRepository

@HiltWorker
class PricesSyncWorkManager @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val donationRepository: DonationRepository,
    private val syncManager: PreferencesRepository
) : CoroutineWorker(context, params) {
    private val logTag = PricesSyncWorkManager::class.simpleName
    private val lastSyncKey = PreferencesRepository.lastPricesSyncKey
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            donationRepository.fetchPrices(LocaleCurrencySettings.getInstance().currencyCode!!)
            syncManager.updateLastSyncTime(lastSyncKey)
            // Success is reported whatever fetchPrices returns; only a thrown exception keeps this
            // line from being reached.
            Result.success()
        }
    }
}
