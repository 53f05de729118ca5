/*
 * Flow collector that refreshes stats each time storage reports Ready or Updated and ignores every
 * other state.
 */
package app.stats

import app.storage.PreferencesRepository
import app.storage.StorageState
import app.util.LogUtils
import kotlinx.coroutines.flow.FlowCollector

class PreferencesCollector : FlowCollector<StorageState> {
    val store: StatsRepository

    constructor(store: StatsRepository) : super() {
        this.store = store
    }

    override suspend fun emit(value: StorageState) {
        handleUpdate(value)
    }

    suspend fun handleUpdate(state: StorageState) {
        if (!state.equals(StorageState.Ready) && !state.equals(StorageState.Updated)) {
            return
        }

        // The fetches and the sync run in order, and the key update comes last, after every
        // earlier step has succeeded.
        try {
            this.store.fetchUserDonations()
            this.store.fetchGlobalDonations()
            this.store.fetchUserSamsungDonations()
            this.store.syncStats()
            
            val statusMap = PreferencesRepository.key
            this.store.syncManager.updateKey(statusMap)
            
        } catch (unused: Exception) {
            LogUtils.logError(this.store.tag, "failed to update stats")
        }
    }
}
