/*
 * Fetches history in a background worker, using a number read from the preferences DataStore as
 * the fetch argument, then logs the outcome and elapsed time.
 */
package com.samsung.sree.history.domain

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.storage.PreferencesRepository
import app.sync.HistoryRepository

/**
 * Hilt supplies the two repositories, while WorkManager provides Context and WorkerParameters at
 * run time through assisted injection.
 */
@HiltWorker
class HistorySyncWorkManager @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    val historyRepository: HistoryRepository,
    val syncManager: PreferencesRepository,
) :
    CoroutineWorker(context, params) {

    val TAG: String? = HistorySyncWorkManager::class.simpleName
    private val currentVersionKey = PreferencesRepository.CURRENT_VERSION_KEY

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            Log.i(TAG, "sync work: ")
            // Takes only the first emitted preferences snapshot and falls back to 0 when
            // CURRENT_VERSION_KEY is unset, so an empty store passes 0L to fetchHistory.
            val lastIOHistorySyncTime = syncManager.preferenceDataStore.data.
            map{preferences -> preferences[currentVersionKey] ?:0
            }.first()
            val bank = historyRepository.fetchHistory(lastIOHistorySyncTime.toLong())
            Log.i(TAG, "sync work: Success: ${bank.isSuccess}")
            // The elapsed time covers both the preference read and the fetch, and is taken before
            // the result is unpacked.
            val elapsedTime = System.currentTimeMillis() - startTime
            // getOrThrow rethrows a failed fetch, so onFailure logs its class name and message;
            // exceptions thrown by the read or by the fetch call itself are outside this block.
            runCatching {
                val result = bank.getOrThrow()
                val ioParams = mapOf(
                    "success" to 1,
                    "timeMs" to elapsedTime,
                    "mode" to "history",
                    "serverPresent" to result.cloudSynchronized,
                    "serverNew" to result.newItems,
                    "serverObsolete" to result.obsoleteItems,
                    "serverExpired" to result.expiredItems,
                )
                Log.i(TAG, "history_sync: $ioParams")

            }.onFailure { error ->
                val ioParams = mapOf(
                    "success" to 0,
                    "timeMs" to elapsedTime,
                    "mode" to "single_history",
                    "errorType" to (error.javaClass.simpleName),
                    "message" to error.message.toString(),
                )
                Log.e(TAG, "history_sync: $ioParams")
            }

            // Returns success whether or not the fetch succeeded, so the outcome shows only in the
            // logs.
            return@withContext Result.success()
        }
    }

}
