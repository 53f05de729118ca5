package com.samsung.sree.db

import app.post.RoomEntityInserter
import androidx.room.RoomDatabase
import app.db.update.MultiEntityUpdateAdapter

/**
 * ArrayListBatchFunction uses these adapters, and there mode 0 means update, not insert.
 */
class DonationDao(val database: RoomDatabase) {
    // The generated statements read the database as __db, the repositories as db.
    val __db: RoomDatabase get() = database
    val db: RoomDatabase get() = database

    val insertAdapter = RoomEntityInserter(18)
    val handleAdapter = MultiEntityUpdateAdapter(8)
}
