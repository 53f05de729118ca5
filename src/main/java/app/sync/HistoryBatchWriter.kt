/*
 * Runs as a database block on the given connection and sends all items to either the DAO's delete
 * adapter (variant 0) or its insert adapter (any other variant).
 */
package app.sync

import androidx.sqlite.SQLiteConnection

import domain.history.HistoryItem

class HistoryBatchWriter(
    val dao: HistoryDao,
    val items: Collection<HistoryItem>,
    val variant: Int
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        when (variant) {
            0 -> dao.deleteAdapter.handleMultiple(_connection, items)
            else -> dao.insertAdapter.insert(_connection, items)
        }
    }
}
