package app.store2

import androidx.sqlite.SQLiteConnection
import app.db.update.MultiEntityUpdateAdapter

/**
 * Connection-scoped write that passes [items] to one of the
 * [MultiEntityUpdateAdapter] instances of [dao], chosen by [branch].
 *
 * Used for the *update* portion of a [app.core4.CollectionDiff].
 * @property dao Parent [StoreDao] — source of the [MultiEntityUpdateAdapter] instances.
 * @property items Entities handed to [MultiEntityUpdateAdapter.handleMultiple].
 */
class HandleMultipleFunction(
    private val dao: StoreDao,
    private val items: Collection<Any>,
    private val branch: Int
) : (SQLiteConnection) -> Unit {

    /**
     * Runs [MultiEntityUpdateAdapter.handleMultiple] on the given connection.
     * @param sqliteconnection Transaction-scoped connection.
     */
    override fun invoke(sqliteconnection: SQLiteConnection) {
        // Branch 0 is used by replaceWallpapers and 1 by replaceUnlockActions. Any other value,
        // including the 2 passed by replaceStoreProducts, goes to fifthDeleteAdapter.
        when (this.branch) {
            0 -> { val dao =  this.dao
                dao.fourthDeleteAdapter.handleMultiple(sqliteconnection, items);

            }
            1 -> { val dao =  this.dao
                dao.sixthDeleteAdapter.handleMultiple(sqliteconnection, items);
            }
            else -> {
                this.dao.fifthDeleteAdapter.handleMultiple(
                    sqliteconnection, items
                )


            }
        }
    }

}
