/*
 * View model whose suspending sync() sends one SyncEvent on the injected SyncEventBus through a
 * new SyncEventCollector.
 */
package app.feed

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import app.storage.SyncEventBus

@StabilityInferred(parameters = 0)
class SyncViewModel(val syncEventBus: SyncEventBus) : ViewModel() {
    suspend fun sync() = SyncEventCollector(this).collect()
}
