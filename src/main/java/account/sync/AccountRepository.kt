package account.sync

import account.AccountStore
import com.samsung.sree.server.ServerApi

/**
 * Shared holder for the server API and popup store used by the fetch and insert classes.
 */
class AccountRepository(
    val service: ServerApi,
    val userPopupsDao: AccountStore
) {}
