package com.samsung.sree.db

import app.post.RoomEntityInserter
import androidx.room.RoomDatabase
import app.db.update.MultiEntityUpdateAdapter

/**
 * IterableWriteFunction uses these adapters. Mode 0 goes to insertAdapter, and every other mode
 * goes to handleAdapter.
 */
class FeedDao(val database: RoomDatabase) {
    val insertAdapter = RoomEntityInserter(13)
    val handleAdapter = MultiEntityUpdateAdapter(5)
}
