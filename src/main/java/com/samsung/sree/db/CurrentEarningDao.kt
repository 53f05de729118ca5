package com.samsung.sree.db

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase

class CurrentEarningDao(@JvmField val __db: RoomDatabase) {
    val db: RoomDatabase get() = __db


    // Recomputed whenever the curr_earning table is invalidated.
    fun observeCurrentEarning(): LiveData<*> {
        // Passing false runs each recompute outside a database transaction.
        return __db.invalidationTracker.createLiveData(arrayOf("curr_earning"), false, RoomQueryFunction(12))
    }
}
