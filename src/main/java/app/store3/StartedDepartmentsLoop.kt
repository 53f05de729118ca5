/*
 * Starts ScreenLoadCoroutine with the given screens each time the fragment reaches STARTED;
 * repeatOnLifecycle cancels it on stop and suspends until the lifecycle is destroyed.
 */
package app.store3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class StartedDepartmentsLoop(
    val screens: ArrayList<*>,
    val fragment: StorefrontFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = Lifecycle.State.STARTED
        fragment.repeatOnLifecycle(state, ScreenLoadCoroutine(null, screens, fragment) as suspend CoroutineScope.() -> Unit)
    }
}
