/*
 * Defines a Hilt-created WorkManager worker that is given a leaderboard repository and a
 * preferences repository. Its doWork switches to the IO dispatcher and returns Result.success(),
 * so WorkManager marks each run as succeeded and does not retry it.
 */
package com.samsung.sree.leaderboard.domain

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.leaderboard.LeaderboardRepository
import app.storage.PreferencesRepository

/**
 * Context and WorkerParameters come from WorkManager through assisted injection, while the
 * repositories come from the Hilt graph.
 */
@HiltWorker
class LeaderboardSyncWorkManager @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val leaderboardRepository: LeaderboardRepository,
    private val syncManager: PreferencesRepository
) : CoroutineWorker(context, params) {

    private val tag: String? = LeaderboardSyncWorkManager::class.simpleName
    private val syncKey = PreferencesRepository.SYNC_KEY
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Result.success()
    }
}
