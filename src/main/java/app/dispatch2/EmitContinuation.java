package app.dispatch2;

import continuation.ResumeHandle;
import kotlin.coroutines.Continuation;
import flow.EmitTarget;

/**
 * Suspension frame for EmitTarget.emit: result carries the value the caller resumes with, and
 * label carries the step reached.
 */
public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final EmitTarget owner;

    public EmitContinuation(EmitTarget owner, ResumeHandle continuation) {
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
