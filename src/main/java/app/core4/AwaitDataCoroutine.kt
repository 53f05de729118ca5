/*
 * Suspends until an observer, registered forever on the account manager's profile LiveData and
 * handed the continuation, resumes it with a nullable string.
 */
package app.core4

import account.sync.SamsungAccountManager
import app.fre.FreObserver
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun awaitData() =
    suspendCancellableCoroutine<String?> { continuation ->
        val accountManager = SamsungAccountManager.getInstance()

        val observer = FreObserver(2, continuation, accountManager)

        accountManager.profileLiveData.observeForever(observer)
    }
