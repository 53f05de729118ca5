/*
 * Collects state updates, restarting UpdateStateCoroutine whenever a newer value arrives.
 */
package app.ui

import kotlinx.coroutines.flow.collectLatest

class FlowObserverContinuation(val viewModel: StateViewModel) {
    suspend fun observe() {
        viewModel.state.updates.collectLatest(UpdateStateCoroutine(viewModel, null))
    }
}
