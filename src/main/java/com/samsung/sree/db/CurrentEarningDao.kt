package com.samsung.sree.db

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

class CurrentEarningDao(@JvmField val __db: RoomDatabase) {
    @JvmField val db: RoomDatabase = __db


    // Recomputed whenever the curr_earning table is invalidated.
    fun observeCurrentEarning(): LiveData<*> {
        // Passing false runs each recompute outside a database transaction.
        return __db.invalidationTracker.createLiveData(arrayOf("curr_earning"), false, RoomQueryFunction(12))
    }

    /** The earnings not donated yet (0 when there are none). */
    suspend fun getUnDonatedEarningsSum(): Long = performSuspending(__db, true, false, RoomQueryFunction(11)) as Long
}
