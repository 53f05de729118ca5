/*
 * Wraps a DonationDao write as a function of an open SQLiteConnection, so a caller can hand over a
 * list and a mode and the DAO's adapters run on that connection.
 */
package com.samsung.sree.db

import androidx.sqlite.SQLiteConnection

import java.util.ArrayList

class ArrayListBatchFunction(
    val dao: DonationDao,
    val items: ArrayList<*>,
    val mode: Int
) : (SQLiteConnection) -> Unit {
    // Mode 0 updates or deletes the items, any other mode inserts them.
    override fun invoke(connection: SQLiteConnection) {
        when (this.mode) {
            // The cast lets the adapters take the list whatever its declared element type.
            0 -> this.dao.handleAdapter.handleMultiple(
                connection,
                this.items as ArrayList<Any>
            )
            else -> this.dao.insertAdapter.insert(
                connection,
                this.items as ArrayList<Any>
            )
        }
    }
}
