/*
 * Fetches whether watch faces are active on the node into activeFlow, or false if the fetch fails.
 */
package app.watchface

import watch.PackStatus

internal class SelectionStateUpdater(
    private val watchHelper: WatchFaceRepository,
    private val stateIndicator: PackStatus
) {

    suspend fun invoke() {
        watchHelper.activeFlow.value = watchHelper.fetchIsActive(stateIndicator.node.id).getOrDefault(false)
    }
}
