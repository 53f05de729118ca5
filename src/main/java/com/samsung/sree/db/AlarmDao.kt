package com.samsung.sree.db

import androidx.room.RoomDatabase
import app.donations.ui.SwitchLambda3
import androidx.room.util.performBlocking
import app.post.MediaPathUpdate
import app.post.RoomEntityInserter

/**
 * Two inserters: ListBatchAction mode 0 uses inserter, and other modes use secondInserter.
 */
class AlarmDao(val database: RoomDatabase) {
    // The generated statements read the database as __db, the repositories as db.
    val __db: RoomDatabase get() = database
    val db: RoomDatabase get() = database

    val inserter = RoomEntityInserter(15)

    val secondInserter = RoomEntityInserter(16)

    /** Every story row, the cached and deleted ones too. */
    @Suppress("UNCHECKED_CAST")
    fun allStories(): List<StoryEntity> = performBlocking(database, true, false, DatabaseQuery(2)) as List<StoryEntity>

    /** The stories whose images are not stored yet. */
    @Suppress("UNCHECKED_CAST")
    fun getAllWithoutAssets(): List<StoryEntity> = performBlocking(database, true, false, DatabaseQuery(1)) as List<StoryEntity>

    /** Each stores the path of a story's downloaded image (images 1 to 4) and marks the story cached. */
    fun updateAlarmOnImage(path: String, id: String) {
        performBlocking(database, false, true, MediaPathUpdate(path, id, 1))
    }

    fun updateAlarmOffImage(path: String, id: String) {
        performBlocking(database, false, true, MediaPathUpdate(path, id, 4))
    }

    fun updateAlarmSnoozeImage(path: String, id: String) {
        performBlocking(database, false, true, MediaPathUpdate(path, id, 3))
    }

    fun updateAlarmSkippedImage(path: String, id: String) {
        performBlocking(database, false, true, MediaPathUpdate(path, id, 2))
    }

    /** Marks the deleted ids as deleted, then writes the updated and the added stories. */
    fun syncStories(deleted: List<*>, updated: List<StoryEntity>, added: List<StoryEntity>) {
        SwitchLambda3(12, this, deleted, updated, added).invoke(null)
    }
}
