package app.stats2

import androidx.room.RoomDatabase
import app.db.update.MultiEntityUpdateAdapter

/**
 * The adapter is built with 14; DonationDao and BackupDao pass 12 and 13.
 */
class UserDonationDao(val database: RoomDatabase) {
    val queries = MultiEntityUpdateAdapter(14)
}
