package com.samsung.sree.db

import app.post.RoomEntityInserter
import androidx.room.RoomDatabase
import app.donations.ui.SwitchLambda3
import androidx.room.util.performBlocking
import app.db.update.MultiEntityUpdateAdapter

/**
 * IterableWriteFunction uses these adapters. Mode 0 goes to insertAdapter, and every other mode
 * goes to handleAdapter.
 */
class FeedDao(val database: RoomDatabase) {
    // The generated statements read the database as __db, the repositories as db.
    val __db: RoomDatabase get() = database
    val db: RoomDatabase get() = database

    val insertAdapter = RoomEntityInserter(13)
    val handleAdapter = MultiEntityUpdateAdapter(5)

    /** Every notification row, the deleted ones too. */
    @Suppress("UNCHECKED_CAST")
    val allNotifications: List<Notification2>
        get() = performBlocking(database, true, false, RoomQueryFunction(21)) as List<Notification2>

    /** Marks the deleted ids as deleted, then writes the updated and the added notifications. */
    fun syncNotifications(deleted: List<*>, updated: List<Notification2>, added: List<Notification2>) {
        SwitchLambda3(10, this, deleted, updated, added).invoke(null)
    }
}
