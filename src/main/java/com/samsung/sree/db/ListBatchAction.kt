/*
 * Inserts a list on the given connection through one of AlarmDao's two inserters, picked by mode;
 * the list is cast unchecked.
 */
package com.samsung.sree.db

import androidx.sqlite.SQLiteConnection

class ListBatchAction(
    val dao: AlarmDao,
    val items: ArrayList<*>,
    val mode: Int // 0: first inserter, any other value: second inserter
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (mode) {
            0 -> dao.inserter.insert(connection, items as ArrayList<Any>)
            else -> dao.secondInserter.insert(connection, items as ArrayList<Any>)
        }
    }
}
