/*
 * A two-argument function object creates a PermitSegment from an id and an optional previous
 * segment. Its invoke body matches SegmentCreator's, and its shared instance carries the same
 * name, signature and flags.
 */
package app.locks

import kotlin.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class SegmentCreatorAlt(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    companion object {
        val instance: SegmentCreatorAlt = SegmentCreatorAlt(
            2, EmptyEvent::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val id = (p1 as Number).toLong()
        // A null previous segment is passed through unchanged to the constructor.
        val prev = p2 as PermitSegment?
        return PermitSegment(id, prev, 0)
    }
}
