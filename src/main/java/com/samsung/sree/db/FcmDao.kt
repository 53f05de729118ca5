package com.samsung.sree.db

import androidx.room.RoomDatabase
import app.post.RoomEntityInserter

/**
 * Holds the database and a single inserter created per DAO instance.
 */
class FcmDao(val database: RoomDatabase) {
    // The generated statements read the database as __db, the repositories as db.
    val __db: RoomDatabase get() = database
    @JvmField val db: RoomDatabase = database


    val inserter = RoomEntityInserter(6)

}
