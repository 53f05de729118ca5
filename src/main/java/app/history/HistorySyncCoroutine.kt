/*
 * Refreshes the history once through the repository and logs any thrown exception under the view
 * model's tag instead of rethrowing it.
 */
package app.history

import app.sync.HistoryRepository
import app.util.LogUtils

class HistorySyncCoroutine(
    private val repository: HistoryRepository,
    private val viewModel: HistoryViewModel
) {
    suspend fun run() {
        try {
            repository.refreshHistory()
        } catch (e: Exception) {
            LogUtils.logError(viewModel.tag, "HistoryViewModel failed to sync history, error: ${e.message}")
        }
    }
}
