/*
 * Wraps a ScreenDao write as a function of an open SQLiteConnection; its mode numbering is the
 * reverse of ArrayListBatchFunction's, where 0 means update or delete.
 */
package com.samsung.sree.db

import androidx.sqlite.SQLiteConnection

import java.util.ArrayList

class ArrayListWriteFunction(
    val dao: ScreenDao,
    val items: ArrayList<*>,
    val mode: Int
) : (SQLiteConnection) -> Unit {
    // Mode 0 inserts the items, any other mode updates or deletes them.
    override fun invoke(connection: SQLiteConnection) {
        when (this.mode) {
            0 -> this.dao.insertAdapter.insert(
                connection,
                this.items as ArrayList<Any>
            )
            else -> this.dao.handleAdapter.handleMultiple(
                connection,
                this.items as ArrayList<Any>
            )
        }
    }
}
