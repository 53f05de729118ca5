/*
 * Runs fetchWithRetry with argument 3 on the IO dispatcher, suspending the caller until it
 * returns.
 */
package leaderboard

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.leaderboard.LeaderboardRepository

suspend fun loadLeaderboard(viewModel: LeaderboardViewModel) {
    withContext(Dispatchers.IO) {
        LeaderboardRepository.fetchWithRetry(viewModel.leaderboardRepository as LeaderboardRepository, 3)
    }
}
