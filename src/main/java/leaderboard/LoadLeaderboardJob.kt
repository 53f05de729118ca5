package leaderboard

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.leaderboard.LeaderboardRepositoryImpl

suspend fun loadLeaderboard(viewModel: LeaderboardViewModel) {
    // The fetch runs on the IO dispatcher, off the calling thread.
    withContext(Dispatchers.IO) {
        LeaderboardRepositoryImpl.fetchWithRetry(viewModel.leaderboardRepository as LeaderboardRepositoryImpl, 3)
    }
}
