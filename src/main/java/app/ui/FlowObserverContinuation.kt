package app.ui

import jv.j

class FlowObserverContinuation(val viewModel: StateViewModel) {
    suspend fun observe() {
        // UpdateStateCoroutine gets this view model and a null second argument.
        viewModel.state.updates.j(UpdateStateCoroutine(viewModel, null))
    }
}
