/*
 * Suspend block that delegates to SyncTasks.reportImpressions.
 */
package app.sync4

import kotlinx.coroutines.CoroutineScope

val reportImpressionsSync: suspend CoroutineScope.() -> Unit = {
    SyncTasks.reportImpressions()
}
