package com.samsung.sree.db

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.ArtQueryFunction
import androidx.room.util.performBlocking
import androidx.work.impl.model.QueryDispatcher
import app.donations.ui.DonationLambda
import app.post.RoomEntityInserter
import app.db.update.MultiEntityUpdateAdapter

class ArtWallpaperDao(
    val __db: RoomDatabase,
) {
    @JvmField val database: RoomDatabase = __db
    val primaryInsertAdapter = RoomEntityInserter(3)
    val secondaryInsertAdapter = RoomEntityInserter(4)
    val updateAdapter = MultiEntityUpdateAdapter(1)

    /** The stored arts that are neither deleted nor hidden; emits again when the art table changes. */
    @Suppress("UNCHECKED_CAST")
    fun queryArts(): LiveData<List<Art>> =
        __db.invalidationTracker.createLiveData(arrayOf("art"), false, RoomQueryFunction(2)) as LiveData<List<Art>>

    /** The arts whose assets are not stored yet, the deleted and hidden ones aside. */
    @Suppress("UNCHECKED_CAST")
    fun getAllWithoutAssets(): List<Art> = performBlocking(__db, true, false, RoomQueryFunction(3)) as List<Art>

    /** Every stored art row, the deleted, hidden and uncached ones included. */
    @Suppress("UNCHECKED_CAST")
    fun getArts(): List<Art> = performBlocking(__db, true, false, RoomQueryFunction(4)) as List<Art>

    /** The stored arts of a type and goal that have no show-time window; emits again when the art table changes. */
    @Suppress("UNCHECKED_CAST")
    fun queryArts(type: ArtType, goalNo: Int): LiveData<List<Art>> =
        __db.invalidationTracker.createLiveData(arrayOf("art"), false, ArtQueryFunction(type, goalNo, 1)) as LiveData<List<Art>>

    /** The art of an id, null while there is none; emits again when the art table changes. */
    @Suppress("UNCHECKED_CAST")
    fun queryArt(id: String): LiveData<Art?> =
        __db.invalidationTracker.createLiveData(arrayOf("art"), false, QueryDispatcher(id, 19)) as LiveData<Art?>

    fun getArt(id: String): Art = getByFetchId(id)

    /** The art row of an asset's fetch id (the art's id). */
    fun getByFetchId(id: String): Art = performBlocking(__db, true, false, QueryDispatcher(id, 19)) as Art

    /** The art row of this id, or null when there is none (or the id is null). */
    fun findById(id: String?): Art? = performBlocking(__db, true, false, QueryDispatcher(id, 19)) as Art?

    /** Writes the art row, replacing the stored one. */
    fun insert(art: Art) {
        performBlocking(__db, false, true, DonationLambda(21, arrayListOf(art), this))
    }
}
