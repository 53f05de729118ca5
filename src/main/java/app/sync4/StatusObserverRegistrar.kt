/*
 * Attaches the given OneShotObserver to SyncManager.firstRunShown with observeForever; throws
 * NullPointerException when that field is null.
 */
package app.sync4

import kotlinx.coroutines.CoroutineScope

class StatusObserverRegistrar(
    private val observer: OneShotObserver,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val status = SyncManager.firstRunShown
        status!!.observeForever(observer)
    }
}
