package com.samsung.sree.db

import app.post.RoomEntityInserter
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import app.db.update.MultiEntityUpdateAdapter

/**
 * ArrayListBatchFunction uses these adapters, and there mode 0 means update, not insert.
 */
class DonationDao(val database: RoomDatabase) {
    // The generated statements read the database as __db, the repositories as db.
    val __db: RoomDatabase get() = database
    val db: RoomDatabase get() = database

    val insertAdapter = RoomEntityInserter(18)
    val handleAdapter = MultiEntityUpdateAdapter(8)

    /** The wallpaper categories; emits again when the wallpaperCategory table changes. */
    @Suppress("UNCHECKED_CAST")
    fun getCategories(): LiveData<List<WallpaperCategory>> =
        database.invalidationTracker.createLiveData(arrayOf("wallpaperCategory"), false, DatabaseQuery(3)) as LiveData<List<WallpaperCategory>>
}
