/*
 * Pairs a Room database with one insert adapter and one delete-or-update adapter, which
 * DaoActionFunction picks between by operation.
 */
package com.samsung.sree.db

import androidx.room.RoomDatabase
import app.post.RoomEntityInserter
import app.db.update.MultiEntityUpdateAdapter

 class AssetDao(val database: RoomDatabase) {
     val insertAdapter: RoomEntityInserter = RoomEntityInserter(17)
     val deleteOrUpdateAdapter: MultiEntityUpdateAdapter = MultiEntityUpdateAdapter(7)
}
