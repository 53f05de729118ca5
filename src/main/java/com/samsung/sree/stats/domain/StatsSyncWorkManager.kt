/*
 * Defines a Hilt-built WorkManager coroutine worker that hands its whole job to StatsSyncDoWork,
 * passing itself, whose internal fields carry the injected PreferencesRepository and SyncTask, the
 * log tag and the sync key. Context and WorkerParameters arrive from WorkManager through assisted
 * injection, and the other two come from the dependency graph.
 */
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
import app.stats.StatsSyncDoWork
import app.stats.SyncTask
import app.storage.PreferencesRepository

@HiltWorker
class StatsSyncWorkManager @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    internal val syncManager: PreferencesRepository,
    internal val statsRepository: SyncTask
) : CoroutineWorker(context, params) {

    /**
     * Nullable because Kotlin's simpleName returns null for anonymous classes.
     */
    internal val logTag: String? = StatsSyncWorkManager::class.simpleName

    internal val syncKey = PreferencesRepository.SYNC_KEY

    override suspend fun doWork(): Result {

        // Runs the stats sync on the IO dispatcher, and the Result it returns becomes this
        // worker's Result.
        return withContext(Dispatchers.IO) {
            StatsSyncDoWork(this@StatsSyncWorkManager).doWork()
        }
    }
}
