/*
 * Sends one SyncEvent on the view model's bus, suspending while send does.
 */
package app.feed

import app.storage.SyncEvent

class SyncEventCollector(val viewModel: SyncViewModel) {
    suspend fun collect() {
        viewModel.syncEventBus.send(SyncEvent)
    }
}
