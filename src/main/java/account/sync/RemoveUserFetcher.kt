/*
 * Asks the server to remove the user and emits the executed result. Reading tokenSync can block
 * for up to five seconds or throw when the token refresh fails, so this must not run on the main
 * thread.
 */
package account.sync

import androidx.lifecycle.LiveDataScope
import com.samsung.sree.server.ServerUtils
import com.samsung.sree.server.TokenRequestBody

class RemoveUserFetcher(
    private val repository: AccountRepository
) {
    suspend operator fun invoke(liveDataScope: LiveDataScope<Any?>) {
        val reqBody = TokenRequestBody()
        reqBody.saToken = SamsungAccountManager.getInstance().tokenSync
        val response = repository.service.removeUser(reqBody)
        liveDataScope.emit(ServerUtils.executeRequest(response, "removeUser/"))
    }
}
