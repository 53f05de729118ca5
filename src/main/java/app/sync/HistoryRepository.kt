package app.sync

/** The donation history: refreshHistory replaces the stored rows with the server's (HistoryRepositoryImpl). */
interface HistoryRepository {
    /** The counts of the change, or null when the server gave no history. */
    suspend fun refreshHistory(): HistorySyncResult?

    /**
     * The history sync as the worker runs it: a refresh whose counts it logs; no answer from the server is a failure.
     * The server always sends the whole history, so [since] (the worker's last sync) only names where the caller was.
     */
    suspend fun fetchHistory(since: Long): Result<HistorySyncResult> =
        runCatching { refreshHistory() ?: throw java.io.IOException("no history response") }
}

/** One history sync: the rows the server holds, and the rows added, replaced and deleted locally. */
data class HistorySyncResult(
    val cloudSynchronized: Int,
    val newItems: Int,
    val obsoleteItems: Int,
    val expiredItems: Int,
)
