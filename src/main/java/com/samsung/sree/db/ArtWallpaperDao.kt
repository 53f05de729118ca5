package com.samsung.sree.db

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.work.impl.model.e_2
import app.donations.ui.DonationLambda
import app.post.RoomEntityInserter
import app.db.update.MultiEntityUpdateAdapter

class ArtWallpaperDao(
    val __db: RoomDatabase,
) {
    val database: RoomDatabase = __db
    val primaryInsertAdapter = RoomEntityInserter(3)
    val secondaryInsertAdapter = RoomEntityInserter(4)
    val updateAdapter = MultiEntityUpdateAdapter(1)

    /** The art row of an asset's fetch id (the art's id). */
    fun getByFetchId(id: String): ArtRecord = performBlocking(__db, true, false, e_2(id, 19)) as ArtRecord

    /** Writes the art row, replacing the stored one. */
    fun insert(art: ArtRecord) {
        performBlocking(__db, false, true, DonationLambda(21, arrayListOf(art), this))
    }
}
