/*
 * Suspends while collecting the owner's flow; each new value cancels unfinished handling of the
 * previous one.
 */
package app.ui

import kotlinx.coroutines.flow.collectLatest

class StateCollector(val owner: StateOwner) {
    suspend fun collect() {
        owner.source.flow.collectLatest(UpdateStateAltCoroutine(owner))
    }
}
