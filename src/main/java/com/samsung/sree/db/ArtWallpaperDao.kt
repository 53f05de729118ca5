package com.samsung.sree.db

import androidx.lifecycle.LiveData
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

    /** The stored arts that are neither deleted nor hidden; emits again when the art table changes. */
    @Suppress("UNCHECKED_CAST")
    fun queryArts(): LiveData<List<ArtRecord>> =
        __db.invalidationTracker.createLiveData(arrayOf("art"), false, RoomQueryFunction(2)) as LiveData<List<ArtRecord>>

    /** The arts whose assets are not stored yet, the deleted and hidden ones aside. */
    @Suppress("UNCHECKED_CAST")
    fun getAllWithoutAssets(): List<ArtRecord> = performBlocking(__db, true, false, RoomQueryFunction(3)) as List<ArtRecord>

    /** The art row of an asset's fetch id (the art's id). */
    fun getByFetchId(id: String): ArtRecord = performBlocking(__db, true, false, e_2(id, 19)) as ArtRecord

    /** Writes the art row, replacing the stored one. */
    fun insert(art: ArtRecord) {
        performBlocking(__db, false, true, DonationLambda(21, arrayListOf(art), this))
    }
}
