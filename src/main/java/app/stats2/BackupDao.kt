/*
 * Empties the samsung_donation table and refills it from the given TimedRecord entries through one
 * blocking write on the Room database.
 */
package app.stats2

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.execSQL
import app.db.update.MultiEntityUpdateAdapter

class BackupDao(val database: RoomDatabase) {
    val queries = MultiEntityUpdateAdapter(13)

    /** Replaces every row of `samsung_donation` with the given ones, in one transaction. */
    fun replaceUserSamsungDonations(entries: List<TimedRecord>) = performBlocking(database, false, true) { connection ->
        connection.execSQL("DELETE FROM samsung_donation")
        connection.prepare("INSERT INTO samsung_donation (goal, amount, count) VALUES (?, ?, ?)").use { statement ->
            for (entry in entries) {
                // Each entry becomes one row: count goes to goal, duration to amount and flags to
                // count.
                statement.bindLong(1, entry.count.toLong())
                statement.bindLong(2, entry.duration)
                statement.bindLong(3, entry.flags.toLong())
                statement.step()
                // reset rewinds the single prepared statement so the next entry can bind and step
                // again. An empty list leaves the table empty.
                statement.reset()
            }
        }
    }
}
