/*
 * Inserts a list on the given connection through one of RecordDao's two inserters; mode 0 selects
 * secondInserter, not inserter.
 */
package com.samsung.sree.db

import androidx.sqlite.SQLiteConnection

class ListInsertAction(
    val dao: RecordDao,
    val items: ArrayList<*>,
    val mode: Int // 0: second inserter, any other value: first inserter
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (mode) {
            0 -> dao.secondInserter.insert(connection, items as ArrayList<Any>)
            else -> dao.inserter.insert(connection, items as ArrayList<Any>)
        }
    }
}
