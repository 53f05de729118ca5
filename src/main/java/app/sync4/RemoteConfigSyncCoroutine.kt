/*
 * Suspend block that runs SyncTasks.syncCurrentEarnings for the EARNINGS endpoint.
 */
package app.sync4

import kotlinx.coroutines.CoroutineScope

val earningsSync: suspend CoroutineScope.() -> Unit = {
    SyncTasks.syncCurrentEarnings()
}
