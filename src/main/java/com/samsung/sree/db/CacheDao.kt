package com.samsung.sree.db

import androidx.room.RoomDatabase
import app.sync.EntityInsertHelper

class CacheDao(val database: RoomDatabase) {

    /**
     * Built once per DAO and bound to this instance.
     */
    val inserter = EntityInsertHelper(this, 1)
}
