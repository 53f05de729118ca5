package app.history

import app.sync.HistoryRepository
import app.util.AppUtils

class HistorySyncCoroutine(
    private val repository: HistoryRepository,
    private val viewModel: HistoryViewModel
) {
    suspend fun run() {
        try {
            repository.refreshHistory()
        } catch (e: Exception) {
            AppUtils.logError(viewModel.tag, "HistoryViewModel failed to sync history, error: ${e.message}")
        }
    }
}
