package app.dispatch2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Suspension frame for FlowCollector.emit: result carries the value the caller resumes with, and
 * label carries the step reached.
 */
public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector owner;

    public EmitContinuation(FlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        // Resuming re-enters emit with this frame. The resumed value travels in result, not in the
        // null argument.
        return this.owner.emit(null, this);
    }
}
