package com.samsung.sree.db

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.post.RoomEntityInserter
import app.db.update.MultiEntityUpdateAdapter
import kotlinx.coroutines.flow.Flow

class AssetToFetchDao(
    __db: RoomDatabase,
) {
    private val database: RoomDatabase = __db
    val insertAdapter = RoomEntityInserter(5)
    val updateAdapter = MultiEntityUpdateAdapter(2)

    fun insertArts(entities: ArrayList<AssetToFetch>) {
        val block: (SQLiteConnection) -> Unit = { connection ->
            insertAdapter.insert(connection, entities)
        }
        performBlocking(database, false, true, block)
    }

    /** The next assets to download, most urgent first; emits again when the queue changes. */
    @Suppress("UNCHECKED_CAST")
    fun assetToFetch(): Flow<List<AssetToFetch>> =
        createFlow(database, false, arrayOf("assetToFetch"), RoomQueryFunction(6)) as Flow<List<AssetToFetch>>

    /** Takes an asset that was fetched off the queue. */
    fun insertArt(item: AssetToFetch) {
        performBlocking(database, false, true) { updateAdapter.handle(it, item) }
    }
}
