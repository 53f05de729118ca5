/*
 * Continuation object for IntegrityClient.prepare: it keeps the state kept between suspensions
 * (two client slots, a lock handle, label and the last result), and each resume calls prepare
 * again with itself.
 */
package errors;

import app.locks.LockHandle;

import app.coroutines.ResultBox;

public final class FirstStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public IntegrityClient L$0;
    public IntegrityClient L$1;
    public LockHandle L$2;
    public int label;
    public Object result;
    public final IntegrityClient this$0;

    public FirstStepContinuation(IntegrityClient continuation, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = continuation;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit of label marks this as a resumed call, the flag the coroutine state
        // machine checks before reusing this object.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.prepare(this);
        // The suspended marker passes straight through; any other outcome is wrapped by
        // ResultBox.box.
        return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : ResultBox.box(outcome);
    }
}
