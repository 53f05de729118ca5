package ads.model

import curation.FeedAdCurator
import ads.loader.AdLoaderTask

/**
 * A request waits in queue.requests until resolve hands it a task result for its location.
 */
class AdSlotRequest(
    val queue: FeedAdCurator,
    val location: AdPlacementSpec,
    val callback: (AdSlotRequest) -> Unit
) {
    var completed: Boolean = false

    /**
     * Takes a finished (or else a failed) task for this request's location from the queue.
     * If there is none, this request is moved to the end of the queue and null is returned.
     */
    fun resolve(): Result<AdSlot>? {
        var result: Result<AdSlot>?
        val tasks = queue.finishedTasks
        val items = queue.requests
        val tasksFound = tasks.filter { task -> task.location == location }
        val finishedTask = tasksFound.firstOrNull { it.isDone() }
        if (finishedTask == null) {
            val failedTask = tasksFound.firstOrNull { it.isFailed }
            if (failedTask != null) {
                toString()
                failedTask.cancel()
                tasks.remove(failedTask)
                items.remove(this)
                result = Result.failure(failedTask.error!!)
            } else {
                result = null
                // The request is re-added only if it was already queued, so a missing request
                // stays out.
                if (items.remove(this)) {
                    items.add(this)
                }
                toString()
            }
        } else {
            val taskResult = finishedTask.result!!
            toString()
            taskResult.toString()
            (taskResult as AdLoaderTask).complete()
            tasks.remove(finishedTask)
            items.remove(this)
            finishedTask.cancel()
            result = Result.success(taskResult)
        }
        // completed is set only once a task was taken. A null result leaves the request pending.
        if (result != null) {
            completed = true
        }
        return result
    }

    /**
     * For example "R1b6d3586 main_banner": the identity hash in hex, then the location name.
     */
    override fun toString(): String {
        return "R${
            Integer.toHexString(System.identityHashCode(this))
        } $location"
    }
}
