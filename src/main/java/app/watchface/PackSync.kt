/*
 * Triggers a watch-face sync request to the status's node through the repository.
 */
package app.watchface

import watch.PackStatus

internal class PackSync(
    private val repository: WatchFaceRepository,
    private val status: PackStatus,
) {
    suspend fun run() {
        val id = status.node.id
        repository.syncWatchFaces(id)
    }
}
