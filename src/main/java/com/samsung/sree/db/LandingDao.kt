/*
 * Runs one Room table's reads and deletes through performSuspending on the dao's database. getAll
 * is read-only and outside a transaction. Both deletes are writable and run in a transaction: a
 * given list goes through DbActionDispatcher branch 0, and a full clear through RoomQueryFunction.
 */
package com.samsung.sree.db

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.post.RoomEntityInserter
import app.db.update.MultiEntityUpdateAdapter

 class LandingDao(val database: RoomDatabase) {
     val insertAdapter: RoomEntityInserter = RoomEntityInserter(12)
     val deleteOrUpdateAdapter: MultiEntityUpdateAdapter = MultiEntityUpdateAdapter(4)

     /** The impressions not reported yet. */
     @Suppress("UNCHECKED_CAST")
     suspend fun getAll(): List<FileInfo> = performSuspending(database, true, false, RoomQueryFunction(19)) as List<FileInfo>

     suspend fun deleteFileInfos(impressions: List<FileInfo>) {
         performSuspending(database, false, true, DbActionDispatcher(0, this, impressions))
     }

     suspend fun deleteImpressions() {
         performSuspending(database, false, true, RoomQueryFunction(20))
     }
}
