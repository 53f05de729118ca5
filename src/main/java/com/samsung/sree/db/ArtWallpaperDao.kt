package com.samsung.sree.db

import androidx.room.RoomDatabase
import app.post.RoomEntityInserter
import app.db.update.MultiEntityUpdateAdapter

class ArtWallpaperDao(
    val __db: RoomDatabase,
) {
    val database: RoomDatabase = __db
    private val artInsertAdapter = RoomEntityInserter(3)
    private val wallpaperInsertAdapter = RoomEntityInserter(4)
    private val deleteAdapter = MultiEntityUpdateAdapter(1)
}
