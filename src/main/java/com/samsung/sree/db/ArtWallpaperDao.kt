package com.samsung.sree.db

import androidx.room.RoomDatabase
import app.post.RoomEntityInserter
import app.db.update.MultiEntityUpdateAdapter

class ArtWallpaperDao(
    val __db: RoomDatabase,
) {
    val database: RoomDatabase = __db
    val primaryInsertAdapter = RoomEntityInserter(3)
    val secondaryInsertAdapter = RoomEntityInserter(4)
    val updateAdapter = MultiEntityUpdateAdapter(1)
}
