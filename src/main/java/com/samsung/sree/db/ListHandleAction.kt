/*
 * Writes a list on the given connection through DaoHolder: mode 0 passes it to the update handler,
 * and any other mode inserts it.
 */
package com.samsung.sree.db

import androidx.sqlite.SQLiteConnection

class ListHandleAction(
    val dao: DaoHolder,
    val items: ArrayList<*>,
    val mode: Int // 0: update, any other value: insert
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (mode) {
            0 -> dao.handler.handleMultiple(connection, items as ArrayList<Any>)
            else -> dao.inserter.insert(connection, items as ArrayList<Any>)
        }
    }
}
