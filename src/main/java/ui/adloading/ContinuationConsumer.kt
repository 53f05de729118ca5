/*
 * Bridges an ad task callback into a suspended coroutine: a done or failed task resumes it with
 * the task's result, then the task is cancelled.
 */
package ui.adloading

import ads.AdTask
import ads.model.AdSlot
import kotlinx.coroutines.CancellableContinuation
import java.util.function.Consumer
import kotlin.coroutines.resume

class ContinuationConsumer(val continuation: CancellableContinuation<AdSlot?>) : Consumer<AdTask> {
    override fun accept(adTask: AdTask) {
        if (adTask.isDone() || adTask.isFailed) {
            continuation.resume(adTask.result)
        }
        adTask.cancel()
    }
}
