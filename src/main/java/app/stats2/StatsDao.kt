package app.stats2

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.post.RoomEntityInserter

class StatsDao(
    val database: RoomDatabase
) {
    /**
     * Built with kind 25; this DAO only holds the database it was given.
     */
    val statsQueries = RoomEntityInserter(25)

    /** The stats rows, newest first, read again whenever the table changes. */
    @Suppress("UNCHECKED_CAST")
    fun queryAll(): LiveData<List<SessionInfo>> =
        database.invalidationTracker.createLiveData(arrayOf("stats"), false, StatsQueryMapper(1)) as LiveData<List<SessionInfo>>

    @Suppress("UNCHECKED_CAST")
    fun getAllAsList(): List<SessionInfo> = performBlocking(database, true, false, StatsQueryMapper(0)) as List<SessionInfo>

    /** Inserts the new rows, updates the changed values and deletes the stale rows in one transaction. */
    fun updateStats(inserts: ArrayList<SessionInfo>, updates: ArrayList<Pair<Int, Long>>, deletes: ArrayList<Int>, timestamp: Long) =
        performBlocking(database, false, true, DeleteStatsFunction(this, ArrayList<Any>(inserts), updates, ArrayList(deletes.map { it.toLong() }), timestamp))
}
