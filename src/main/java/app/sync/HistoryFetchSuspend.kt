package app.sync

import app.core4.CollectionDiff as HistoryUpdate

// Suspend block that hands the request to the DAO.
class ReplaceHistoryBlock(
    val dao: HistoryDao,
    val request: HistoryUpdate
) : suspend () -> Unit {
    /**
     * This suspends until replaceHistory returns, and its exceptions reach the caller.
     */
    override suspend fun invoke() {
        dao.replaceHistory(request)
    }
}
