/*
 * Reads all watch-face packs and applies a CollectionDiff as three suspending write transactions
 * run one after another.
 */
package com.samsung.sree.db

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.core4.CollectionDiff
import app.db.update.MultiEntityUpdateAdapter
import app.post.RoomEntityInserter

class WatchFacePackDao(val database: RoomDatabase) {

    val artInserter = RoomEntityInserter(19)

    val itemHandler = MultiEntityUpdateAdapter(9)

    val itemDeleter = MultiEntityUpdateAdapter(10)

    /** Every stored watch-face pack. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAll(): List<WatchFacePack> = performSuspending(database, true, false, RoomQueryFunction(1)) as List<WatchFacePack>


    /**
     * request.delete goes through CollectionBatchAction mode 1, request.update through
     * DbActionDispatcher, then request.insert through artInserter. Each step commits on its own,
     * so if a later step throws, the earlier ones stay committed.
     */
    suspend fun syncSuspending(request: CollectionDiff) {
        performSuspending(database, false, true, CollectionBatchAction(this, request.delete, 1))

        performSuspending(database, false, true, DbActionDispatcher(5, this, request.update))

        performSuspending(database, false, true, CollectionBatchAction(this, request.insert, 0))
    }
}
