/*
 * Continuation object for IntegrityClient.request: it keeps two client slots, a string, label and
 * the last result, and each resume stores the incoming result and calls request again with a null
 * first argument and itself.
 */
package errors;

import app.coroutines.ResultBox;

public final class SecondStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public IntegrityClient L$0;
    public String L$1;
    public IntegrityClient L$2;
    public int label;
    public Object result;
    public final IntegrityClient this$0;

    public SecondStepContinuation(IntegrityClient continuation, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = continuation;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit on label flags a resumption so the state machine reuses this object.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.request(null, this);
        // Only a non-suspended outcome is boxed.
        return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : ResultBox.box(outcome);
    }
}
