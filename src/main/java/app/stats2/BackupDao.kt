package app.stats2

import androidx.room.RoomDatabase
import app.db.update.MultiEntityUpdateAdapter

/**
 * The adapter is built with 13; DonationDao and UserDonationDao pass 12 and 14.
 */
class BackupDao(val database: RoomDatabase) {
    val queries = MultiEntityUpdateAdapter(13)
}
