/*
 * Runs one bulk write on the given connection: mode 0 inserts the items through artInserter, and
 * any other mode passes them to itemHandler.
 */
package com.samsung.sree.db

import androidx.sqlite.SQLiteConnection

class CollectionBatchAction(
    val dao: WatchFacePackDao,
    val items: Collection<*>,
    val mode: Int // 0: insert, any other value: update
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (mode) {
            0 -> dao.artInserter.insert(connection, items)
            else -> dao.itemHandler.handleMultiple(connection, items)
        }
    }
}
