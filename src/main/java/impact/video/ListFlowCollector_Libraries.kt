package impact.video

// Kind 1 that R8 merged into ListFlowCollector: kotlinx.coroutines' transformLatest collector (its internal
// ChannelFlowTransformLatest, kv.n_2, and ChildCancelledException, kv.p). The served kotlinx-coroutines runs its own and
// no file builds a ListFlowCollector of this kind, so these lines stay out of the build (README); ListFlowCollector.kt
// keeps kind 0, the ads placed among the videos.

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ListFlowCollectorLibraries private constructor(
    private val mode: Int,
    private val ref: Ref.ObjectRef<Any?>,
    private val target: FlowCollector<Any?>,
    private val source: Any,
    private val extra: Any
) : FlowCollector<Any?> {

    /**
     * Mode 1 keeps the running job in ref so the next emission can cancel it.
     */
    constructor(
        ref: Ref.ObjectRef<Any?>,
        scope: CoroutineScope,
        flow: kv.n_2,
        target: FlowCollector<Any?>
    ) : this(1, ref, target, scope, flow)

    override suspend fun emit(value: Any?) {
        when (mode) {
            else -> {
                // The previous job is cancelled and joined before the next starts, so at most one
                // runs at a time.
                val job = ref.element as Job?
                if (job != null) {
                    job.cancel(kv.p("Child of the scoped flow was cancelled"))
                    job.join()
                }
                // An undispatched start runs the block on the caller's thread until its first
                // suspension.
                ref.element = (source as CoroutineScope).launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = kv.k(extra as kv.n_2, target, value, null) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
