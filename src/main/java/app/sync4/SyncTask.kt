/*
 * Runs the queued follow-up for a QueuedSyncStarter. It waits for the pending run to finish, then
 * starts the next run through SyncRunner and suspends until that run completes.
 */
package app.sync4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.form2.OwnerFunction

class SyncTask(private val owner: QueuedSyncStarter) {
    suspend fun `invoke`(scope: CoroutineScope) {
        // SyncLauncher launches this task only while pendingJob is non-null.
        val pending = owner.pendingJob!!
        pending.join()
        // Promote the queued run and take over its forced flag.
        val forced = synchronized(owner) {
            // currentJob is this task's own job, so requests that arrive now see it as pending and
            // queue a fresh follow-up behind it.
            owner.pendingJob = owner.currentJob
            owner.currentJob = null
            val forcedFlag = owner.loading
            owner.loading = false
            forcedFlag
        }
        val job = scope.launch { SyncRunner(owner, forced).invoke(this) }
        job.invokeOnCompletion(OwnerFunction(27, job, owner))
        job.join()
    }
}
