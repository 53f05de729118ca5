/*
 * Continuation object for IntegrityClient.process that keeps no saved locals, only label and the
 * last result; each resume calls process with a null first argument and itself.
 */
package errors;

import app.coroutines.ResultBox;

public final class ThirdStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final IntegrityClient this$0;

    public ThirdStepContinuation(IntegrityClient continuation, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = continuation;

    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags a resumption for the state machine.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.process(null, this);
        // Suspension passes through unchanged; other outcomes are boxed.
        return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : ResultBox.box(outcome);
    }
}
