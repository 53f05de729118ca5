package app.stats

import androidx.lifecycle.LiveData
import app.stats2.SessionInfo

/**
 * The stats data that StatsRepository reads from the database and syncs from the server; the
 * stats worker, the feed and the DI graph hold it under this type.
 */
interface SyncTask {
    fun observeStats(): LiveData<List<SessionInfo>>

    fun observeUserDonations(): LiveData<List<Long>>

    suspend fun fetchGlobalDonations()

    suspend fun syncStats()

    suspend fun fetchUserDonations()

    suspend fun fetchUserSamsungDonations()
}
