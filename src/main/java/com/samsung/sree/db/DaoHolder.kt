package com.samsung.sree.db

import androidx.room.RoomDatabase
import app.donations.ui.SwitchLambda3
import androidx.room.util.performBlocking
import app.db.update.MultiEntityUpdateAdapter
import app.post.RoomEntityInserter

/**
 * Pairs an inserter with an update handler. ListHandleAction selects between them by mode.
 */
class DaoHolder(val database: RoomDatabase) {
    // The generated statements read the database as __db, the repositories as db.
    val __db: RoomDatabase get() = database
    val db: RoomDatabase get() = database


    val inserter = RoomEntityInserter(10)

    val handler = MultiEntityUpdateAdapter(3)

    @Suppress("UNCHECKED_CAST")
    fun allFactFigures(): List<ItemKey> = performBlocking(database, true, false, RoomQueryFunction(17)) as List<ItemKey>

    /** Deletes the fact figures of the deleted ids, then writes the updated and the added ones. */
    fun syncFactFigures(deleted: List<*>, updated: List<ItemKey>, added: List<ItemKey>) {
        SwitchLambda3(9, this, deleted, updated, added).invoke(null)
    }
}
