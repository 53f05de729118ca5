/*
 * Suspending callback that runs owner.syncSuspending with the stored diff.
 */
package com.samsung.sree.db

import app.core4.CollectionDiff

class SyncContinuation(
    val owner: WatchFacePackDao,
    val request: CollectionDiff
) : suspend () -> Unit {
    override suspend fun invoke() {
        owner.syncSuspending(request)
    }
}
