/*
 * Runs a FeedDao write on the given SQLiteConnection, passing the list to the insert adapter or
 * the multi-entity update adapter by mode, numbered as in ArrayListWriteFunction.
 */
package com.samsung.sree.db

import androidx.sqlite.SQLiteConnection

class IterableWriteFunction(
    val dao: FeedDao,
    val items: List<*>,
    val mode: Int
) : (SQLiteConnection) -> Unit {
    // Mode 0 inserts the items, any other mode updates or deletes them.
    override fun invoke(connection: SQLiteConnection) {
        when (this.mode) {
            0 -> this.dao.insertAdapter.insert(
                connection,
                this.items as List<Any>
            )
            else -> this.dao.handleAdapter.handleMultiple(
                connection,
                this.items as List<Any>
            )
        }
    }
}
