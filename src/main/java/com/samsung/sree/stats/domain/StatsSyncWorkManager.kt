package com.samsung.sree.stats.domain

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stats.SyncBlock
import app.stats.SyncTask
import app.storage.PreferencesRepository

/**
 * Hilt supplies the context and params through assisted injection; the two repositories come from
 * the dependency graph.
 */
@HiltWorker
class StatsSyncWorkManager @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val syncManager: PreferencesRepository,
    private val statsRepository: SyncTask
) : CoroutineWorker(context, params) {

    private val logTag: String? = StatsSyncWorkManager::class.simpleName

    private val syncKey = PreferencesRepository.SYNC_KEY

    override suspend fun doWork(): Result {

        // Runs the sync block on the IO dispatcher, and the Result it returns becomes this
        // worker's Result.
        return withContext(Dispatchers.IO) {
            SyncBlock(
                context = this@StatsSyncWorkManager
            ).invoke()
        }
    }
}
