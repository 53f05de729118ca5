/*
 * Suspending wrapper that moves a single blocking popup insert onto the IO dispatcher, so the
 * caller's thread never performs the write.
 */
package account.sync

import account.UserPopups
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PopupInsertDispatch(
    private val repository: AccountRepository,
    private val popup: UserPopups
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        PopupInsertCoroutine(repository, popup).invoke()
    }
}
