package app.store2

import androidx.sqlite.SQLiteConnection

/**
 * Connection-scoped write for [DBUtil.performSuspending][androidx.room.util.DBUtil.performSuspending]:
 * depending on [branch], [items] are either inserted through one of the
 * [app.post.RoomEntityInserter] instances of [dao] or handed to one of its
 * [app.db.update.MultiEntityUpdateAdapter] instances.
 * @property dao Parent [StoreDao] — source of the adapters.
 * @property items Entities to write.
 */
class WriteEntitiesFunction(
    private val dao: StoreDao,
    private val items: Collection<Any>,
    private val branch: Int
) : (SQLiteConnection) -> Unit {
    /**
     * Runs the selected adapter against the given connection.
     * @param sqliteconnection Transaction-scoped connection.
     */
    override fun invoke(sqliteconnection: SQLiteConnection) {
        // Branches 0, 1 and 3 insert, while 2, 4 and every other value go through handleMultiple.
        // replaceWallpapers passes 5 and 0, replaceStoreProducts passes 4 and 1, and
        // replaceUnlockActions passes 2 and 3.
        when (this.branch) {
            0 -> {
                val dao =  this.dao
                dao.firstInsertAdapter.insert(sqliteconnection, items);
            }
            1 -> {
                val dao =  this.dao
                dao.secondInsertAdapter.insert(sqliteconnection, items);
            }
            2 -> {
                val dao =  this.dao
                dao.thirdDeleteAdapter.handleMultiple(sqliteconnection, items)
            }
            3 -> {
                this.dao.thirdInsertAdapter.insert(sqliteconnection, items)
            }
            4 -> { val dao =  this.dao
                dao.secondDeleteAdapter.handleMultiple(sqliteconnection, items)
            }
            else -> {
                val dao =  this.dao
                dao.firstDeleteAdapter.handleMultiple(sqliteconnection, items)
            }

        }

    }

}
