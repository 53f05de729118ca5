package app.leaderboard

import app.storage.StorageIdle
import app.storage.StorageState
import app.storage.SyncEvent
import app.util.LogUtils.Companion.logError
import kotlinx.coroutines.flow.FlowCollector

/** Refreshes the leaderboards on each sync event, as the donation history does. */
class SyncEventCollector(private val repository: LeaderboardRepository) : FlowCollector<StorageState> {
    override suspend fun emit(value: StorageState) {
        handleSyncEvent(value)
    }

    /** A failed refresh keeps the stored leaderboards; a later event tries again. */
    suspend fun handleSyncEvent(event: StorageState) {
        when (event) {
            SyncEvent, StorageIdle -> try {
                LeaderboardRepository.fetchWithRetry(repository, 3)
            } catch (e: Exception) {
                logError(repository.tag, "failed to update leaderboards")
            }

            else -> Unit
        }
    }
}
