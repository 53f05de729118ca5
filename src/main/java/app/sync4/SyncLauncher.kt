/*
 * Launches sync runs for a QueuedSyncStarter and suspends the caller until the job it was handed
 * completes, whether that job is new or queued. The owner's pendingJob, currentJob and loading
 * fields are read and written under a lock on the owner, and SyncTask takes the same lock when it
 * promotes the queued run.
 */
package app.sync4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.form2.OwnerFunction

class SyncLauncher(
    private val owner: QueuedSyncStarter,
    val forced: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // While a run is still going, queue a single follow-up run; otherwise start a new one.
        val job = synchronized(owner) {
            val pending = owner.pendingJob
            if (pending != null && !pending.isCompleted) {
                // The queued run is forced if any request merged into it asked for force.
                owner.loading = owner.loading || forced
                if (owner.currentJob == null) {
                    owner.currentJob = scope.launch { SyncTask(owner).invoke(this) }
                }
                owner.currentJob!!
            } else {
                val started = scope.launch { SyncRunner(owner, forced).invoke(this) }
                started.invokeOnCompletion(OwnerFunction(27, started, owner))
                owner.pendingJob = started
                started
            }
        }
        job.join()
    }
}
