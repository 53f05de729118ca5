/*
 * Reacts to each polled watch status. A missing, disconnected or app-less watch clears the shared
 * pack, active and last-synced state. Otherwise it launches independent coroutines on the
 * repository scope to refresh the selected faces, active flag and app version.
 */
package app.watchface

import kotlinx.coroutines.launch
import watch.PackStatus

internal class StateObserver(
    private val repository: WatchFaceRepository,
) {
    operator fun invoke(status: PackStatus?) {
        // Clearing lastSyncedId here makes the next connection trigger a fresh sync.
        if (status == null || !status.connected || !status.appInstalled) {
            repository.packsFlow.value = null
            repository.activeFlow.value = null
            repository.lastSyncedId = null
            return
        }
        repository.scope.launch {
            repository.fetchSelectedWatchFace(status.node.id).getOrNull()?.let {
                // The reply is a '|'-separated list, so "a|b" becomes ["a", "b"].
                repository.packsFlow.value = it.split('|')
            }
        }
        repository.scope.launch {
            repository.activeFlow.value = repository.fetchIsActive(status.node.id).getOrNull()
        }
        repository.scope.launch {
            AppVersionSync(repository, status).run()
        }
        val node = status.node.id
        // Watch faces are synced only once per newly seen node.
        if (repository.lastSyncedId != node) {
            repository.scope.launch { PackSync(repository, status).run() }
            // The id is recorded right after launching, not after the sync finishes.
            repository.lastSyncedId = node
        }
    }
}
