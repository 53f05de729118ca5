package app.form2

import app.sync4.QueuedSyncStarter
import kotlinx.coroutines.Job

/**
 * A completion handler whose kind picks what it does. Kind 27: a sync run of a QueuedSyncStarter has
 * ended; when it is still the owner's running pass, the owner has no run any more and its state
 * goes back to false.
 */
class OwnerFunction(val kind: Int, val job: Job, val owner: Any) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            27 -> {
                val launcher = owner as QueuedSyncStarter
                synchronized(launcher) {
                    if (launcher.pendingJob === job) {
                        launcher.pendingJob = null
                        launcher.state.value = false
                    }
                }
            }
        }
    }
}
