package com.samsung.sree.db

import androidx.room.RoomDatabase
import app.db.update.MultiEntityUpdateAdapter
import app.post.RoomEntityInserter

/**
 * Pairs an inserter with an update handler. ListHandleAction selects between them by mode.
 */
class DaoHolder(val database: RoomDatabase) {

    val inserter = RoomEntityInserter(10)

    val handler = MultiEntityUpdateAdapter(3)
}
