package app.stats2

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.execSQL
import app.db.update.MultiEntityUpdateAdapter

/**
 * The adapter is built with 12; BackupDao and UserDonationDao pass 13 and 14.
 */
class EveryoneDonationDao(val database: RoomDatabase) {
    val queries = MultiEntityUpdateAdapter(12)

    /** Replaces every row of `everyone_donation` with the given ones, in one transaction. */
    fun replace(entries: List<TimedCount>) = performBlocking(database, false, true) { connection ->
        connection.execSQL("DELETE FROM everyone_donation")
        connection.prepare("INSERT INTO everyone_donation (goal, amount) VALUES (?, ?)").use { statement ->
            for (entry in entries) {
                statement.bindLong(1, entry.count.toLong())
                statement.bindLong(2, entry.timestamp)
                statement.step()
                statement.reset()
            }
        }
    }

    /** Everyone's amounts per goal, in goal order, read again whenever the table changes. */
    @Suppress("UNCHECKED_CAST")
    fun queryAll(): LiveData<List<Long>> =
        database.invalidationTracker.createLiveData(arrayOf("everyone_donation"), false, StatsQueryMapper(3)) as LiveData<List<Long>>
}
