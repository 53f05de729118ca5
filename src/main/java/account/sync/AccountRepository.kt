package account.sync

import account.AccountStore
import account.UserPopups
import com.samsung.sree.server.ServerApi

/**
 * Shared holder for the server API and popup store used by the fetch and insert classes.
 */
class AccountRepository(
    val service: ServerApi,
    val userPopupsDao: AccountStore
) {
    /** Stores the popups, replacing those with the same id. */
    fun insertPopups(popups: List<UserPopups>) = popups.forEach { PopupInsertCoroutine(this, it)() }
}
