package account

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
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

    /** Deletes the popup's row (by its id), blocking the calling thread. */
    fun deletePopup(popup: UserPopups) = performBlocking(db, false, true) { popupCache.handle(it, popup) }
}
