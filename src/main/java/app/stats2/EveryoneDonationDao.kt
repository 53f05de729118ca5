package app.stats2

import androidx.room.RoomDatabase
import app.db.update.MultiEntityUpdateAdapter

/**
 * The adapter is built with 12; BackupDao and UserDonationDao pass 13 and 14.
 */
class EveryoneDonationDao(val database: RoomDatabase) {
    val queries = MultiEntityUpdateAdapter(12)
}
