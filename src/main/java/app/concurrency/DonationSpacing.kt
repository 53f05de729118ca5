package app.concurrency

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.withContext

/** Runs a donation server call in a coroutine named after it, so that it can be told apart in logs and dumps. */
object DonationSpacing {
    suspend fun <T> runNamed(name: String, block: suspend () -> T): T = withContext(CoroutineName(name)) { block() }
}
