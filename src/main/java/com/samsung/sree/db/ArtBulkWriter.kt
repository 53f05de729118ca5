package com.samsung.sree.db

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.post.RoomEntityInserter
import app.db.update.MultiEntityUpdateAdapter

class ArtBulkWriter(
    __db: RoomDatabase,
) {
    private val database: RoomDatabase = __db
    private val insertAdapter = RoomEntityInserter(5)
    private val deleteAdapter = MultiEntityUpdateAdapter(2)

    fun insertArts(entities: ArrayList<AssetToFetch>) {
        val block: (SQLiteConnection) -> Unit = { connection ->
            insertAdapter.insert(connection, entities)
        }
        performBlocking(database, false, true, block)
    }
}
