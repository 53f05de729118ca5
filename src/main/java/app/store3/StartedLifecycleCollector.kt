/*
 * Runs ScreenStartCoroutine whenever the collections fragment is at least STARTED, restarting it
 * after each stop, until its lifecycle is destroyed.
 */
package app.store3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class StartedLifecycleCollector(val fragment: StoreCollectionsFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = Lifecycle.State.STARTED
        fragment.repeatOnLifecycle(state, ScreenStartCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit)
    }
}
