/*
 * Loads the watch's selected face ids, sent as one '|'-joined string, into packsFlow, or null if
 * the fetch fails.
 */
package app.watchface

import watch.PackStatus

internal class SelectedIdsLoader(
    private val watchHelper: WatchFaceRepository, private val stateIndicator: PackStatus
) {

    suspend fun invoke() {
        watchHelper.packsFlow.value =
            watchHelper.fetchSelectedWatchFace(stateIndicator.node.id).getOrNull()?.split('|')
    }
}
