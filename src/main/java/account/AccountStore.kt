package account

import androidx.room.RoomDatabase
import app.db.update.MultiEntityUpdateAdapter
import app.post.RoomEntityInserter

/**
 * Keeps the database handle plus two helpers created with fixed arguments.
 */
class AccountStore(db: RoomDatabase) {
    @JvmField
    val db: RoomDatabase = db
    val database: RoomDatabase get() = db

    val insertAdapter = RoomEntityInserter(20)
    private val popupCache = MultiEntityUpdateAdapter(11)
}
