/*
 * Runs a CacheWriteCoroutine for the whole nullable popup list on the IO dispatcher, cast to the
 * suspending block type that withContext expects.
 */
package account.sync

import account.UserPopups
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PopupListInsertDispatch(
    private val repository: AccountRepository,
    private val list: ArrayList<UserPopups?>
) {
    suspend operator fun invoke() =
        withContext(Dispatchers.IO, CacheWriteCoroutine(repository, list, null) as suspend CoroutineScope.() -> Any?)
}
