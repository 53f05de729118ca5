package app.sync

/** The donation history: refreshHistory replaces the stored rows with the server's (HistoryRepositoryImpl). */
interface HistoryRepository {
    suspend fun refreshHistory()
}
