/*
 * Inserts one popup by running the store's insert adapter on a connection inside a blocking Room
 * call, on the caller's thread.
 */
package account.sync

import account.UserPopups
import androidx.room.util.performBlocking

class PopupInsertCoroutine(
    private val repository: AccountRepository,
    private val popup: UserPopups
) {
    operator fun invoke() {
        val dao = repository.userPopupsDao
        performBlocking(dao.database, false, true) { connection ->
            dao.insertAdapter.insert(connection, popup)
        }
    }
}
