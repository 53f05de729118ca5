package com.samsung.sree.db

import androidx.room.RoomDatabase
import app.post.RoomEntityInserter

/**
 * Two inserters: ListBatchAction mode 0 uses inserter, and other modes use secondInserter.
 */
class AlarmDao(val database: RoomDatabase) {
    val inserter = RoomEntityInserter(15)

    val secondInserter = RoomEntityInserter(16)
}
