package app.stats2

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.execSQL
import app.db.update.MultiEntityUpdateAdapter

/**
 * The adapter is built with 14; DonationDao and BackupDao pass 12 and 13.
 */
class UserDonationDao(val database: RoomDatabase) {
    val queries = MultiEntityUpdateAdapter(14)

    /** The amounts of `user_donation` in goal order, read again whenever the table changes. */
    @Suppress("UNCHECKED_CAST")
    fun queryAll(): LiveData<List<Long>> =
        database.invalidationTracker.createLiveData(arrayOf("user_donation"), false, StatsQueryMapper(2)) as LiveData<List<Long>>

    /** Replaces every row of `user_donation` with the given ones, in one transaction. */
    fun replaceUserDonations(entries: List<Snapshot2>) = performBlocking(database, false, true) { connection ->
        connection.execSQL("DELETE FROM user_donation")
        connection.prepare("INSERT INTO user_donation (goal, amount) VALUES (?, ?)").use { statement ->
            for (entry in entries) {
                statement.bindLong(1, entry.count.toLong())
                statement.bindLong(2, entry.duration)
                statement.step()
                statement.reset()
            }
        }
    }
}
