package com.samsung.sree.db

import androidx.room.RoomDatabase
import app.post.RoomEntityInserter

/**
 * Two inserters share one database. ListInsertAction picks between them by mode.
 */
class RecordDao(val database: RoomDatabase) {
    // The generated statements read the database as __db, the repositories as db.
    val __db: RoomDatabase get() = database
    val db: RoomDatabase get() = database

    val inserter = RoomEntityInserter(7)

    val secondInserter = RoomEntityInserter(8)
}
