/*
 * Exposes exchange-rate rows for one currency as LiveData and holds the inserter used to write
 * them.
 */
package com.samsung.sree.db

import androidx.room.RoomDatabase
import androidx.work.impl.model.QueryDispatcher
import app.post.RoomEntityInserter

class ExchangeRateDao(val database: RoomDatabase) {
    // The repositories read the database as db.
    @JvmField val db: RoomDatabase = database

    /**
     * The LiveData re-runs its query whenever exchange_rate changes; false means the query is not
     * wrapped in a transaction.
     */
    fun getExchangeRateLiveData(currency: String) =
        database.invalidationTracker.createLiveData(
            arrayOf("exchange_rate"),
            false,
            QueryDispatcher(currency, 23)
        )

    val inserter = RoomEntityInserter(9)

}
