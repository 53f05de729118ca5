package com.samsung.sree.db

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.donations.ui.DonationLambda
import app.sync.EntityInsertHelper

class CacheDao(val database: RoomDatabase) {

    /**
     * Built once per DAO and bound to this instance.
     */
    val inserter = EntityInsertHelper(this, 1)

    /** Stores how one asset download went (the debug resources profile reads it). */
    fun insertDownloadStats(downloadStats: DownloadStats) {
        performBlocking(database, false, true, DonationLambda(27, this, downloadStats))
    }
}
